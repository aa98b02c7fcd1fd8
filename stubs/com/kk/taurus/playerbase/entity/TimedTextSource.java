// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a subtitle source of a DataSource.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

public class TimedTextSource implements Serializable {
}
