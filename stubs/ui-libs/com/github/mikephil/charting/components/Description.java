// Stand-in for MPAndroidChart's Description, written for this project from its callers.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public Description() { mTextSize = 8f; }

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
