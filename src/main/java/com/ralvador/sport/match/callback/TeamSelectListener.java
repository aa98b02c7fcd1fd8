/*
 * Callback through which the team adapters report the team a user picked.
 */
package com.ralvador.sport.match.callback;

import com.ralvador.sport.match.create.model.TeamEntity;

public interface TeamSelectListener {
    void onTeamSelected(TeamEntity entity);
}
