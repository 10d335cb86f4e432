package app.weather.services.core;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
