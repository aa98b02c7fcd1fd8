/*
 * Holds four int constants, 2131820544 through 2131820547, one apart; the private constructor
 * blocks instances.
 */
package com.ralvador.sport.dqdsport;

public final class R$xml
{
  private R$xml()
  {
  }
  
  public static final int device_filter = 2131820544;
  public static final int network_security_config = 2131820545;
  public static final int permission_file_paths = 2131820546;
  public static final int provider_paths = 2131820547;
}
