package com.calbedor.airhornsound.data.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

/**
 * One sound on the home grid: its name, a large image for the preview screen, a thumb for the
 * grid row and the raw sound it plays.
 */
public class Track {
    /**
     * Button name of the track, e.g. "btn_air_horn"; it is what click logs report.
     */
    private final String key;
    private final String name;
    @DrawableRes
    private final int image;
    @DrawableRes
    private final int thumb;
    @RawRes
    private final int sound;

    public Track(String key, String name, @DrawableRes int image, @DrawableRes int thumb, @RawRes int sound) {
        this.key = key;
        this.name = name;
        this.image = image;
        this.thumb = thumb;
        this.sound = sound;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getThumb() {
        return thumb;
    }

    public int getSound() {
        return sound;
    }
}
