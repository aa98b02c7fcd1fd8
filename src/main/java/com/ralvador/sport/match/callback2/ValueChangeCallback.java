package com.ralvador.sport.match.callback2;

public interface ValueChangeCallback {
    /**
     * Callback reporting a changed value together with its position string.
     */
    void onValueChanged(String position, String value);
}
