/*
 * Declares an empty Serializable type with no fields or behaviour.
 */
package com.ralvador.sport.match.record.plain;

import java.io.Serializable;

public class CameraConfig implements Serializable {
}
