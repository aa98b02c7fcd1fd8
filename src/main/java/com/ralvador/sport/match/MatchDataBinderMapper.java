/*
 * Finds the data-binding class for each of this module's layouts. layoutIds turns a layout
 * resource id into a local index from 1 to 30, and getDataBinder switches on that index, checks
 * the root view's tag and builds the matching binding. getLayoutId runs the other way, from a tag
 * string back to a layout id, through the lazily built TagLookup map. collectDependencies returns
 * further mappers for layouts this class does not list. The index table, the switch cases and the
 * tag map each list every layout once, so all three must be edited together.
 */
package com.ralvador.sport.match;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.base.ActivityWebBinderMapper;
import com.ralvador.sport.match.binding.CameraLiveBinding;
import com.ralvador.sport.match.binding.CreateMatchBinding;
import com.ralvador.sport.match.binding.CreateTeamBinding;
import com.ralvador.sport.match.binding.EditTeamBinding;
import com.ralvador.sport.match.binding.EventItemBinding;
import com.ralvador.sport.match.binding.FightInfoBinding;
import com.ralvador.sport.match.binding.GoalItemBinding;
import com.ralvador.sport.match.binding.InviteBinding;
import com.ralvador.sport.match.binding.LiveBinding;
import com.ralvador.sport.match.binding.LiveWatermarkBinding;
import com.ralvador.sport.match.binding.ManageTeamBinding;
import com.ralvador.sport.match.binding.MatchDetailBinding;
import com.ralvador.sport.match.binding.MatchDetailBinding2;
import com.ralvador.sport.match.binding.MatchEventItemBinding;
import com.ralvador.sport.match.binding.MatchItemBinding;
import com.ralvador.sport.match.binding.MatchItemColorBinding;
import com.ralvador.sport.match.binding.MatchRecordBinding;
import com.ralvador.sport.match.binding.MatchShareBinding;
import com.ralvador.sport.match.binding.MyMatchListBinding;
import com.ralvador.sport.match.binding.OtgCameraBinding;
import com.ralvador.sport.match.binding.PlayerItemBinding;
import com.ralvador.sport.match.binding.PlayerItemBinding2;
import com.ralvador.sport.match.binding.SearchBinding;
import com.ralvador.sport.match.binding.SelectClothesItemBinding;
import com.ralvador.sport.match.binding.TeamListItemBinding;
import com.ralvador.sport.match.binding.TeamNameBinding;
import com.ralvador.sport.match.binding.TeamSearchItemBinding;
import com.ralvador.sport.match.binding.TeamSelectBinding;
import com.ralvador.sport.match.binding.TeamSelectItemBinding;
import com.ralvador.sport.match.binding.TeamSelectItemBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only this module's thirty layouts are resolved here; for any other layout id or tag the lookups
 * return null or 0 instead of failing.
 */
public class MatchDataBinderMapper extends DataBinderMapper {
  /**
   * The key is the R.layout id and the value is the case number used in getDataBinder; the 30 is
   * only an initial capacity and does not cap the table.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(30);

  static {
    // Entries run in alphabetical order of layout name, but only the pairing with the case labels
    // matters: match_activity_dot is 4 here, and case 4 builds MatchRecordBinding.
    layoutIds.put(R.layout.match_activity_accept_invite, 1);
    layoutIds.put(R.layout.match_activity_create, 2);
    layoutIds.put(R.layout.match_activity_detail, 3);
    layoutIds.put(R.layout.match_activity_dot, 4);
    layoutIds.put(R.layout.match_activity_edit_team, 5);
    layoutIds.put(R.layout.match_activity_external_camera_live, 6);
    layoutIds.put(R.layout.match_activity_finish_create, 7);
    layoutIds.put(R.layout.match_activity_get_address, 8);
    layoutIds.put(R.layout.match_activity_input_team, 9);
    layoutIds.put(R.layout.match_activity_manage_team, 10);
    layoutIds.put(R.layout.match_activity_record_end, 11);
    layoutIds.put(R.layout.match_activity_search_team, 12);
    layoutIds.put(R.layout.match_color_item_layout, 13);
    layoutIds.put(R.layout.match_event_item_layout, 14);
    layoutIds.put(R.layout.match_goal_item_layout, 15);
    layoutIds.put(R.layout.match_item_input_team, 16);
    layoutIds.put(R.layout.match_item_manage_team, 17);
    layoutIds.put(R.layout.match_item_search_no_team, 18);
    layoutIds.put(R.layout.match_item_search_team, 19);
    layoutIds.put(R.layout.match_item_select_clothes, 20);
    layoutIds.put(R.layout.match_item_select_team, 21);
    layoutIds.put(R.layout.match_list_fragment, 22);
    layoutIds.put(R.layout.match_list_item_layout, 23);
    layoutIds.put(R.layout.match_living_fragment_layout, 24);
    layoutIds.put(R.layout.match_player_item_layout, 25);
    layoutIds.put(R.layout.match_preview_layout, 26);
    layoutIds.put(R.layout.match_select_camera, 27);
    layoutIds.put(R.layout.match_select_player_item_layout, 28);
    layoutIds.put(R.layout.match_team_item_layout, 29);
    layoutIds.put(R.layout.match_video_event_layout, 30);
  }

  /**
   * Builds a new two-entry list on each call; layouts and ids missing from this class's tables are
   * left to these other mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<DataBinderMapper>(2);
    // The data binding library's own mapper for its base adapters module.
    dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dataBinderMappers.add(new ActivityWebBinderMapper());
    return dataBinderMappers;
  }

  /**
   * Resolves the binding for one inflated root view: null for an unlisted layout, an exception for
   * a listed layout with a missing or wrong tag, and otherwise a new binding built on the given
   * view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.match_list_fragment gives 22, while a layout from another module gives 0
    // and falls through to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the id was absent, because SparseIntArray.get falls back to 0 for missing keys;
    // this is why the case numbers start at 1 rather than 0.
    if(localizedLayoutId > 0) {
      // Data binding writes "layout/<name>_0" as the tag of a processed layout's root view, so a
      // view inflated without data binding has no tag and is rejected here.
      final Object tag = view.getTag();
      // This check runs before the switch, so a missing tag gives this generic message while a
      // wrong tag gives the layout-specific message from its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's _0 tag. A view whose tag names a different layout
      // or another suffix throws IllegalArgumentException with the received tag, rather than being
      // wrapped by the wrong class.
      switch(localizedLayoutId) {
        // Binding class names do not follow layout names, so find a layout's binding through these
        // cases rather than by guessing from the class name.
        case 1: {
          if ("layout/match_activity_accept_invite_0".equals(tag)) {
            return new InviteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_accept_invite is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/match_activity_create_0".equals(tag)) {
            return new CreateMatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_create is invalid. Received: " + tag);
        }
        // MatchDetailBinding is used for match_activity_detail here, while MatchDetailBinding2 in
        // case 26 is used for match_preview_layout.
        case 3: {
          if ("layout/match_activity_detail_0".equals(tag)) {
            return new MatchDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_detail is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/match_activity_dot_0".equals(tag)) {
            return new MatchRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_dot is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/match_activity_edit_team_0".equals(tag)) {
            return new EditTeamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_edit_team is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/match_activity_external_camera_live_0".equals(tag)) {
            return new LiveWatermarkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_external_camera_live is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/match_activity_finish_create_0".equals(tag)) {
            return new FightInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_finish_create is invalid. Received: " + tag);
        }
        // match_activity_get_address resolves to OtgCameraBinding, which is one example of a class
        // name that does not match its layout.
        case 8: {
          if ("layout/match_activity_get_address_0".equals(tag)) {
            return new OtgCameraBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_get_address is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/match_activity_input_team_0".equals(tag)) {
            return new TeamSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_input_team is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/match_activity_manage_team_0".equals(tag)) {
            return new ManageTeamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_manage_team is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/match_activity_record_end_0".equals(tag)) {
            return new MatchShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_record_end is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/match_activity_search_team_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_activity_search_team is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/match_color_item_layout_0".equals(tag)) {
            return new MatchItemColorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_color_item_layout is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/match_event_item_layout_0".equals(tag)) {
            return new EventItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_event_item_layout is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/match_goal_item_layout_0".equals(tag)) {
            return new GoalItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_goal_item_layout is invalid. Received: " + tag);
        }
        // The input-team item uses TeamSelectItemBinding here, while the select-team item in case
        // 21 uses TeamSelectItemBinding2.
        case 16: {
          if ("layout/match_item_input_team_0".equals(tag)) {
            return new TeamSelectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_input_team is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/match_item_manage_team_0".equals(tag)) {
            return new TeamListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_manage_team is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/match_item_search_no_team_0".equals(tag)) {
            return new CreateTeamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_search_no_team is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/match_item_search_team_0".equals(tag)) {
            return new TeamSearchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_search_team is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/match_item_select_clothes_0".equals(tag)) {
            return new SelectClothesItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_select_clothes is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/match_item_select_team_0".equals(tag)) {
            return new TeamSelectItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_select_team is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/match_list_fragment_0".equals(tag)) {
            return new MyMatchListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_list_fragment is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/match_list_item_layout_0".equals(tag)) {
            return new MatchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_list_item_layout is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/match_living_fragment_layout_0".equals(tag)) {
            return new LiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_living_fragment_layout is invalid. Received: " + tag);
        }
        // The player item uses PlayerItemBinding2 here, while the select-player item in case 28
        // uses PlayerItemBinding.
        case 25: {
          if ("layout/match_player_item_layout_0".equals(tag)) {
            return new PlayerItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_player_item_layout is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/match_preview_layout_0".equals(tag)) {
            return new MatchDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_preview_layout is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/match_select_camera_0".equals(tag)) {
            return new CameraLiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_select_camera is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/match_select_player_item_layout_0".equals(tag)) {
            return new PlayerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_select_player_item_layout is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/match_team_item_layout_0".equals(tag)) {
            return new TeamNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_team_item_layout is invalid. Received: " + tag);
        }
        // This is the last index, so a new layout needs a fresh number such as 31, added here, in
        // layoutIds and in TagLookup.
        case 30: {
          if ("layout/match_video_event_layout_0".equals(tag)) {
            return new MatchEventItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_video_event_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not in layoutIds, because every listed index either returns
    // or throws inside the switch.
    return null;
  }

  /**
   * This variant takes several root views, and this mapper never builds a binding through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for a null or empty array, for an unlisted layout, and for a listed layout
    // whose first view already has a tag. Only a listed layout with an untagged first view reaches
    // the throw. Only views[0] is inspected, and a null first element makes getTag throw
    // NullPointerException.
    if(views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    // Gives the same untagged-view error that the single-view method gives for a listed layout.
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts bind no variables.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: "layout/match_list_fragment_0" gives
   * R.layout.match_list_fragment, and a null, unknown or differently suffixed tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here for a null tag also means TagLookup is not loaded and its map is not built.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLookup.layoutTags.get(tag);
    // Unboxing a missing entry would throw NullPointerException, so an absent tag is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class: Java initializes it on first use of layoutTags, so the tag map is built
   * only when getLayoutId first receives a non-null tag.
   */
  private static class TagLookup {
    /**
     * HashMap rounds 30 up to a 32-slot table that resizes after 24 entries, so filling all 30
     * causes one resize; the number only sets the starting size and is not a limit.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(30);

    static {
      // The keys are the same tag strings that getDataBinder compares against, and the values are
      // the layout ids keyed in layoutIds, so a layout added there needs its tag added here too.
      layoutTags.put("layout/match_activity_accept_invite_0", R.layout.match_activity_accept_invite);
      layoutTags.put("layout/match_activity_create_0", R.layout.match_activity_create);
      layoutTags.put("layout/match_activity_detail_0", R.layout.match_activity_detail);
      layoutTags.put("layout/match_activity_dot_0", R.layout.match_activity_dot);
      layoutTags.put("layout/match_activity_edit_team_0", R.layout.match_activity_edit_team);
      layoutTags.put("layout/match_activity_external_camera_live_0", R.layout.match_activity_external_camera_live);
      layoutTags.put("layout/match_activity_finish_create_0", R.layout.match_activity_finish_create);
      layoutTags.put("layout/match_activity_get_address_0", R.layout.match_activity_get_address);
      layoutTags.put("layout/match_activity_input_team_0", R.layout.match_activity_input_team);
      layoutTags.put("layout/match_activity_manage_team_0", R.layout.match_activity_manage_team);
      layoutTags.put("layout/match_activity_record_end_0", R.layout.match_activity_record_end);
      layoutTags.put("layout/match_activity_search_team_0", R.layout.match_activity_search_team);
      layoutTags.put("layout/match_color_item_layout_0", R.layout.match_color_item_layout);
      layoutTags.put("layout/match_event_item_layout_0", R.layout.match_event_item_layout);
      layoutTags.put("layout/match_goal_item_layout_0", R.layout.match_goal_item_layout);
      layoutTags.put("layout/match_item_input_team_0", R.layout.match_item_input_team);
      layoutTags.put("layout/match_item_manage_team_0", R.layout.match_item_manage_team);
      layoutTags.put("layout/match_item_search_no_team_0", R.layout.match_item_search_no_team);
      layoutTags.put("layout/match_item_search_team_0", R.layout.match_item_search_team);
      layoutTags.put("layout/match_item_select_clothes_0", R.layout.match_item_select_clothes);
      layoutTags.put("layout/match_item_select_team_0", R.layout.match_item_select_team);
      layoutTags.put("layout/match_list_fragment_0", R.layout.match_list_fragment);
      layoutTags.put("layout/match_list_item_layout_0", R.layout.match_list_item_layout);
      layoutTags.put("layout/match_living_fragment_layout_0", R.layout.match_living_fragment_layout);
      layoutTags.put("layout/match_player_item_layout_0", R.layout.match_player_item_layout);
      layoutTags.put("layout/match_preview_layout_0", R.layout.match_preview_layout);
      layoutTags.put("layout/match_select_camera_0", R.layout.match_select_camera);
      layoutTags.put("layout/match_select_player_item_layout_0", R.layout.match_select_player_item_layout);
      layoutTags.put("layout/match_team_item_layout_0", R.layout.match_team_item_layout);
      layoutTags.put("layout/match_video_event_layout_0", R.layout.match_video_event_layout);
    }
  }
}
