package com.zentenex.voicechanger;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

/**
 * One voice: the tempo, pitch and pan settings plus the BASS effects played and saved with it.
 * A preset of the effects list (view type 1) or a custom copy made from the controls.
 */
public class VoiceEffectItem implements MultiItemEntity {

    public static final String ORIGINAL_ID = "original";
    public static final String COPY_SUFFIX = "_copy";

    public String id;
    public String title;
    /** Name of the preset's drawable. */
    public String img;

    public float tempoPitch;
    public float tempoRate;
    public float panning;
    /** Rotation rate; 0 is off. */
    public float rotate;

    public BASS_FX.BASS_BFX_AUTOWAH autowah;
    public BASS_FX.BASS_BFX_CHORUS chorus;
    public BASS_FX.BASS_BFX_FREEVERB freeverb;
    public BASS_FX.BASS_BFX_ECHO2 echo2;
    public BASS.BASS_DX8_CHORUS dx8Chorus;
    public BASS.BASS_DX8_DISTORTION dx8Distortion;
    public BASS.BASS_DX8_FLANGER dx8Flanger;
    public BASS.BASS_DX8_PARAMEQ dx8Parameq;
    public BASS.BASS_DX8_REVERB dx8Reverb;

    /** A new item is a custom voice until a preset's id is set on it. */
    public VoiceEffectItem() {
        id = "custom" + COPY_SUFFIX;
    }

    /** The voice with no change at all. */
    public static VoiceEffectItem createOriginalVoice() {
        VoiceEffectItem voice = new VoiceEffectItem();
        voice.id = ORIGINAL_ID;
        return voice;
    }

    /** A deep copy whose id ends with "_copy", marking it as custom. */
    public static VoiceEffectItem copyOf(VoiceEffectItem voice) {
        Gson gson = new Gson();
        VoiceEffectItem copy = gson.fromJson(gson.toJson(voice), VoiceEffectItem.class);
        if (copy.id == null || !copy.id.endsWith(COPY_SUFFIX)) {
            copy.id = copy.id + COPY_SUFFIX;
        }
        return copy;
    }

    public String getTitle() {
        return title;
    }

    /** The drawable named by img, or 0 when there is none. */
    public int getImgRes() {
        Context context = MyApp.instance;
        return img == null ? 0 : context.getResources().getIdentifier(img, "drawable", context.getPackageName());
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
