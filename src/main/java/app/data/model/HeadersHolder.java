/*
 * Contract for any object that can expose its headers as a HeadersInterface.
 */
package app.data.model;

public interface HeadersHolder {
    HeadersInterface getHeaders();
}
