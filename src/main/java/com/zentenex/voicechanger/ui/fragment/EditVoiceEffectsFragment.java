/*
 * Builds the effect picker: a voice group and a scene group are filled from encoded JSON assets
 * and shown in a grid whose column count depends on screen width. Picking an effect applies it
 * through the attached EditVoiceActivity, when there is one, and posts it on the
 * CHANGE_VOICE_EFFECTS bus channel. A CHANGE_VOICE_CUSTOM event only refreshes the adapter's
 * selection display. The activity reference is set in onAttach and stays null when the host is
 * another kind of context, in which case picks are only posted.
 */
package com.zentenex.voicechanger.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.ExpandableEffectItem;
import com.zentenex.voicechanger.GridSpanSizeLookup;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.VoiceEffectItem;
import com.zentenex.voicechanger.adapter.RecyclerVoiceEffectAdapter;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditVoiceEffectsFragment extends BaseFragment {

  @BindView(R.id.rv_effect)
  public RecyclerView mRvEffect;

  /**
   * Created in setUpViews and null before then, which both refresh paths check for.
   */
  public RecyclerVoiceEffectAdapter adapter;
  public EditVoiceActivity activity;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_edit_voice_effects;
  }

  @Override
  public void setUpViews(Bundle savedInstanceState) {
    List<MultiItemEntity> effectItems = new ArrayList<>();
    ExpandableEffectItem voiceItems = new ExpandableEffectItem(getString(R.string.voice_changer),
        R.drawable.ic_voice_effect_voice);
    List<VoiceEffectItem> subItems;
    // An IOException while reading or decoding leaves the voice group with an empty list, so the
    // group is still added.
    try {
      // Effect assets are stored encoded and keyed by their file name
      String jsonStr = AppUtils.decode(AppUtils.readStream(getContext().getAssets().open("voice_effects")),
          AppUtils.keyFor("voice_effects"));
      subItems = new Gson().fromJson(jsonStr, new TypeToken<List<VoiceEffectItem>>() {}.getType());
    } catch (IOException e) {
      e.printStackTrace();
      subItems = new ArrayList<>();
    }

    voiceItems.setSubItems(subItems);

    effectItems.add(voiceItems);

    ExpandableEffectItem sceneItems = new ExpandableEffectItem(getString(R.string.scene),
        R.drawable.ic_voice_effect_scene);
    List<VoiceEffectItem> sceneSubItems;
    try {
      // The scene group repeats the read, decode and parse steps with its own asset name and key,
      // and falls back to an empty list the same way.
      String sceneJsonStr = AppUtils.decode(AppUtils.readStream(getContext().getAssets().open("scene_effects")),
          AppUtils.keyFor("scene_effects"));
      sceneSubItems = new Gson().fromJson(sceneJsonStr, new TypeToken<List<VoiceEffectItem>>() {}.getType());
    } catch (IOException e) {
      e.printStackTrace();
      sceneSubItems = new ArrayList<>();
    }

    sceneItems.setSubItems(sceneSubItems);

    effectItems.add(sceneItems);

    adapter = new RecyclerVoiceEffectAdapter(effectItems);
    // Runs on each pick; the bus post happens even when no activity is attached.
    adapter.setListener(effect -> {
      if (activity != null) {
        activity.applyVoice(effect);
      }
      LiveEventBus.get("CHANGE_VOICE_EFFECTS").post(effect);
    });
    adapter.bindToRecyclerView(mRvEffect);
    // Screen width in dp; one column per 110dp, at least 3 columns
    // Adding 0.5 rounds to the nearest dp. For example, 1080 px at density 3.0 gives 360 dp, and
    // 360 / 110 gives 3 columns.
    int smallestScreenWidth = (int) (AppUtils.getScreenWidth(getContext())
        / getContext().getResources().getDisplayMetrics().density + 0.5F);
    // Below 330 dp the division gives fewer than 3 columns, for example 320 dp gives 2, so the
    // next line raises it to 3.
    int spanCount = smallestScreenWidth / 110;
    spanCount = Math.max(spanCount, 3);

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
    // The lookup gets the same span count as the manager, so both work with the same number of
    // columns.
    gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, spanCount));
    mRvEffect.setLayoutManager(gridLayoutManager);

    // The observer is tied to this fragment's lifecycle, and the posted item itself is not used.
    LiveEventBus.get("CHANGE_VOICE_CUSTOM", VoiceEffectItem.class)
        .observe(this, voiceEffectItem -> {
          if (adapter != null) {
            adapter.notifySelectionChanged();
          }
        });
  }

  /**
   * Static accessor for the adapter; it returns null if setUpViews has not run yet.
   */
  public static RecyclerVoiceEffectAdapter getAdapter(EditVoiceEffectsFragment fragment) {
    return fragment.adapter;
  }

  public void refreshEffects() {
    if (adapter != null) {
      adapter.notifySelectionChanged();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Any other host leaves activity null, so picks are only posted on the bus.
    if (context instanceof EditVoiceActivity) {
      activity = (EditVoiceActivity) context;
    }
  }
}
