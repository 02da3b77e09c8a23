/*
 * Abstract AbstractLogger subclass adding nothing but its own serialVersionUID.
 */
package app.logging;

public abstract class LoggerBase extends AbstractLogger {
    private static final long serialVersionUID = -7041884104854048950L;
}
