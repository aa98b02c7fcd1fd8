/*
 * Request priority levels: background values are negative, UI values positive, and DEFAULT at zero
 * sits between them.
 */
package com.ralvador.library.perseus.model;

/**
 * A Simple priority set.
 */
public interface Priority {
    int DEFAULT= 0;

    int BG_LOW = Integer.MIN_VALUE;
    int BG_NORMAL = -1000;
    int BG_TOP = -100;
    int UI_LOW = 100;
    int UI_NORMAL = 1000;
    int UI_TOP = Integer.MAX_VALUE;
}
