package app.weather.services.model;

public class WeatherQuery {
    public String city;

    public WeatherQuery(String city) {
        this.city = city;
    }
}
