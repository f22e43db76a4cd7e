package com.valteno.creatuaplicacion.datasource.api.response;

/**
 * The server's answer: a success flag, an error message, and the data asked for.
 */
public class ApiResponse<T> {
    boolean exito;
    String mensaje;
    T datos;

    public boolean isSuccessful() { return exito; }
    public String getErrorMessage() { return mensaje; }
    public T getData() { return datos; }
}
