package com.ralvador.sport.match.callback2;

/**
 * Callback reporting a selected item by its index and string key.
 */
public interface IndexedCallback {
    void onItemSelected(int index, String key);
}
