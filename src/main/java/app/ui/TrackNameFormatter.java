/*
 * Builds readable track names from a Format using string resources. getTrackName picks a track
 * type, inferring one from codecs, dimensions or audio fields when the MIME type gives none. It
 * then joins parts such as role, resolution, language, channel layout and bitrate through
 * joinNonEmpty. Empty parts are skipped, and when nothing is left the unknown-track string is
 * returned.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.telteza.videoeditor.R;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;
import java.util.Objects;

public final class TrackNameFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    /**
     * Returns the language's display name in the default locale with its first code point
     * uppercased, joined with any role labels. If both are empty, it uses the format's own label,
     * or "" when that is empty too.
     */
    public final String buildLanguageLabel(Format format) {
        String language = format.language;
        String displayName;
        // "und" is the undetermined language code
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            displayName = "";
        } else {
            // Locale.forLanguageTag parses tags such as "en-US" and is used from API 21 on; older
            // devices build the locale from the raw string.
            Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale = Locale.getDefault();
            displayName = languageLocale.getDisplayName(displayLocale);
            if (TextUtils.isEmpty(displayName)) {
                displayName = "";
            } else {
                // Capitalize the first code point of the language name
                try {
                    // offsetByCodePoints(0, 1) gives the end of the first code point, so a
                    // surrogate pair is uppercased as one unit; for example, "english" becomes
                    // "English".
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    String upperCase = String.valueOf(displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale));
                    String rest = String.valueOf(displayName.substring(offsetByCodePoints));
                    displayName = rest.length() != 0 ? upperCase.concat(rest) : new String(upperCase);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        }
        String label = joinNonEmpty(displayName, buildRoleLabel(format));
        return TextUtils.isEmpty(label) ? !TextUtils.isEmpty(format.label) ? format.label : "" : label;
    }

    public final String buildRoleLabel(Format format) {
        // Role flags 2, 4 and 8 add the alternate, supplementary and commentary labels, in that
        // order.
        String roles = (format.roleFlags & 2) != 0 ? this.resources.getString(R.string.exo_track_role_alternate) : "";
        if ((format.roleFlags & 4) != 0) {
            roles = joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            roles = joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_commentary));
        }
        // Mask 1088 covers bits 64 and 1024, and either one adds the closed-captions label.
        return (format.roleFlags & 1088) != 0 ? joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_closed_captions)) : roles;
    }

    /**
     * Folds the items left to right: the first non-empty item becomes the result, and each later
     * one is merged in through the exo_item_list format. Empty strings are skipped, but a null
     * item throws NullPointerException at length(). Example: "English", "", "Stereo" gives
     * exo_item_list applied to "English" and "Stereo".
     */
    public final String joinNonEmpty(String... items) {
        String joined = "";
        for (String item : items) {
            if (item.length() > 0) {
                joined = TextUtils.isEmpty(joined) ? item : this.resources.getString(R.string.exo_item_list, joined, item);
            }
        }
        return joined;
    }

    public final String getBitrateTrackName(Format format) {
        // A bitrate of -1 yields "". Otherwise bits per second are divided by 1,000,000, so
        // 2,500,000 is formatted as 2.5 through exo_track_bitrate.
        return format.bitrate == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(format.bitrate / 1000000.0f));
    }

    public final String getTrackName(Format format) {
        // Track types: 2 is video, 1 is audio, -1 is unknown
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        // When the MIME type gives no type, the codecs are checked first for a video codec and
        // then for an audio codec. Failing both, a known width or height means video, a known
        // channel count or sample rate means audio, and otherwise the type stays -1.
        if (trackType == -1) {
            String videoMimeType = null;
            if (format.codecs != null) {
                String[] codecs = Util.splitCodecs(format.codecs);
                for (String codec : codecs) {
                    String mimeType = MimeTypes.getMediaMimeType(codec);
                    if (mimeType != null && MimeTypes.isVideo(mimeType)) {
                        videoMimeType = mimeType;
                        break;
                    }
                }
            }
            if (videoMimeType != null) {
                trackType = 2;
            } else {
                String audioMimeType = null;
                if (format.codecs != null) {
                    String[] codecs = Util.splitCodecs(format.codecs);
                    for (String codec : codecs) {
                        String mimeType = MimeTypes.getMediaMimeType(codec);
                        if (mimeType != null && MimeTypes.isAudio(mimeType)) {
                            audioMimeType = mimeType;
                            break;
                        }
                    }
                }
                if (audioMimeType != null) {
                    trackType = 1;
                } else if (format.width != -1 || format.height != -1) {
                    trackType = 2;
                } else {
                    trackType = (format.channelCount == -1 && format.sampleRate == -1) ? -1 : 1;
                }
            }
        }
        if (trackType == 2) {
            // Resolution appears only when both width and height are known.
            String resolution = (format.width == -1 || format.height == -1) ? "" : this.resources.getString(R.string.exo_track_resolution, Integer.valueOf(format.width), Integer.valueOf(format.height));
            String videoName = joinNonEmpty(buildRoleLabel(format), resolution, getBitrateTrackName(format));
            return videoName.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : videoName;
        } else if (trackType == 1) {
            int channelCount = format.channelCount;
            String channels = "";
            // Channel counts map as follows: 1 is mono, 2 stereo, 6 or 7 is 5.1 and 8 is 7.1. Any
            // other count of 3 or more is plain surround, and a count below 1 gives no channel
            // part.
            if (channelCount != -1 && channelCount >= 1) {
                if (channelCount == 1) {
                    channels = this.resources.getString(R.string.exo_track_mono);
                } else if (channelCount == 2) {
                    channels = this.resources.getString(R.string.exo_track_stereo);
                } else if (channelCount == 6 || channelCount == 7) {
                    channels = this.resources.getString(R.string.exo_track_surround_5_point_1);
                } else if (channelCount != 8) {
                    channels = this.resources.getString(R.string.exo_track_surround);
                } else {
                    channels = this.resources.getString(R.string.exo_track_surround_7_point_1);
                }
            }
            String audioName = joinNonEmpty(buildLanguageLabel(format), channels, getBitrateTrackName(format));
            return audioName.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : audioName;
        } else {
            // Any other type, including text and unknown, is named by its language label alone.
            String languageLabel = buildLanguageLabel(format);
            return languageLabel.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : languageLabel;
        }
    }
}
