package com.ralvador.sport.match.callback2;

public interface ValueChangeCallback {
    void onValueChanged(String oldValue, String newValue);
}
