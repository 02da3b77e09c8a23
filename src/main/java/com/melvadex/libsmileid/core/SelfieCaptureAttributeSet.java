/*
 * A plain holder whose setters store what they are given. Nothing is parsed, checked or converted
 * here, so the colour strings and numbers reach the overlay exactly as set. A new instance has
 * null colours, zero sizes and both flags false.
 */
package com.melvadex.libsmileid.core;

/** How the selfie overlay looks: its oval, its colours (hex strings) and its progress ring. */
public class SelfieCaptureAttributeSet {
    /**
     * The colours stay null until set, and readers must handle that.
     */
    private String capturingProgressColor;
    private String capturedProgressColor;
    private String overlayColor;
    /**
     * Starts at 0, and no range is enforced here.
     */
    private int overlayAlpha;
    /**
     * Width, height and thickness start at 0 until set, in whatever unit the reader expects.
     */
    private float overlayWidth;
    private float overlayHeight;
    private float progressThickness;
    /**
     * Both flags start false.
     */
    private boolean fitInContainer;
    private boolean overlayDotted;

    public String getCapturingProgressColor() { return capturingProgressColor; }
    public void setCapturingProgressColor(String color) { this.capturingProgressColor = color; }
    public String getCapturedProgressColor() { return capturedProgressColor; }
    public void setCapturedProgressColor(String color) { this.capturedProgressColor = color; }
    public String getOverlayColor() { return overlayColor; }
    public void setOverlayColor(String color) { this.overlayColor = color; }
    public int getOverlayAlpha() { return overlayAlpha; }
    public void setOverlayAlpha(int alpha) { this.overlayAlpha = alpha; }
    public float getOverlayWidth() { return overlayWidth; }
    public void setOverlayWidth(float width) { this.overlayWidth = width; }
    public float getOverlayHeight() { return overlayHeight; }
    public void setOverlayHeight(float height) { this.overlayHeight = height; }
    public float getProgressThickness() { return progressThickness; }
    public void setProgressThickness(float thickness) { this.progressThickness = thickness; }
    public boolean isFitInContainer() { return fitInContainer; }
    public void setFitInContainer(boolean fit) { this.fitInContainer = fit; }
    public boolean isOverlayDotted() { return overlayDotted; }
    public void setOverlayDotted(boolean dotted) { this.overlayDotted = dotted; }
}
