package app.weather.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.weather.services.core.AppException;
import app.weather.services.model.WeatherQuery;
import app.weather.services.model.WeatherResult;

@RunWith(RobolectricTestRunner.class)
public class WeatherLiveRequestTest {
    private static final String[] KEYS = {"adcode", "province", "city", "weather", "temperature",
            "winddirection", "windpower", "humidity", "reporttime"};
    private final List<String> queries = new ArrayList<>();
    private HttpServer server;

    /** Serves the manifest's weather address: "lives" made from each key and the city asked for. */
    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8766), 0);
        server.createContext("/v3/weather/weatherInfo", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            queries.add(query);
            String body = "{\"status\":\"1\"}";
            if (query.contains("city=bad")) {
                body = "{\"lives\": [";
            } else if (query.contains("city=")) {
                String city = query.replaceAll(".*city=([^&]*).*", "$1");
                body = Arrays.stream(KEYS).map(key -> "\"" + key + "\":\"" + key + city + "\"")
                        .collect(Collectors.joining(",", "{\"lives\":[{", "}]}"));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private WeatherLiveRequest request(String city) {
        return new WeatherLiveRequest(RuntimeEnvironment.getApplication(), new WeatherQuery(city));
    }

    @Test
    public void eachCityGetsItsOwnLiveWeather() throws Exception {
        for (String city : new String[] {"110000", "北京"}) {
            WeatherResult result = request(city).send();
            String sent = BaseRequest.encode(city);
            assertEquals("output=json&city=" + sent + "&extensions=base&key=", queries.get(queries.size() - 1));
            String[] fields = {result.adCode, result.province, result.city, result.weather, result.temperature,
                    result.windDirection, result.windPower, result.humidity, result.reportTime};
            for (int i = 0; i < KEYS.length; i++) {
                assertEquals(KEYS[i] + sent, fields[i]);
            }
        }
        assertEquals("%E5%8C%97%E4%BA%AC", BaseRequest.encode("北京"));
    }

    @Test
    public void anEmptyCityIsLeftOutAndNoLivesGivesNull() throws Exception {
        WeatherLiveRequest request = request("");
        assertNull(request.send());
        assertNull(request.lastResult);
        assertEquals("output=json&extensions=base&key=", queries.get(0));
    }

    @Test
    public void malformedAnswersAndAnUnreachableServiceThrow() throws Exception {
        WeatherLiveRequest request = request("bad");
        WeatherResult previous = request.lastResult;
        try {
            request.send();
            fail();
        } catch (AppException expected) {
            assertSame(previous, request.lastResult);
        }
        server.stop(0);
        try {
            request("110000").send();
            fail();
        } catch (AppException expected) {
        }
    }
}
