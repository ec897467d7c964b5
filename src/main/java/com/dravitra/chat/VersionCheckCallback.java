/*
 * Handles the reply to a version check request made through OkHttp. A successful reply is parsed
 * as JSON into the owning VersionInfo, which receives build numbers, three texts, an enabled flag
 * and a tag. An update is shown only when three things hold: the reply enables it, its major and
 * minor numbers are above those in utils, and VersionInfo.findBuild returns 0 for its build
 * number. Failed calls and unsuccessful replies change nothing.
 */
package com.dravitra.chat;

import com.dravitra.youbasha.task.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

final class VersionCheckCallback implements Callback {
    final VersionInfo owner;

    VersionCheckCallback(VersionInfo owner) {
        this.owner = owner;
    }

    // Reverses the byte-wise XOR applied to this class's int constants
    private static int decode(int value) {
        final int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x1d66b71a;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Reverses the per-character XOR applied to this class's strings
    private static String decode(String encoded) {
        final StringBuilder builder = new StringBuilder();
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2e670));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56d73ee6));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xee5e66c9));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        VersionInfo wrapper = this.owner;
        if (response.isSuccessful()) {
            boolean isNewer;
            try {
                // string() reads the whole body and closes it, so this path needs no separate
                // close.
                String bodySource = response.body().string();

                JSONObject jsonObject = new JSONObject(bodySource);
                // getInt and getString throw when a key is missing or has the wrong type. The
                // catch then returns, leaving any fields set before the failure in place.
                wrapper.majorBuild = jsonObject.getInt(dobhac.getString(9056030695419432553L));
                wrapper.minorBuild = jsonObject.getInt(dobhac.getString(9056030673944596073L));
                wrapper.buildNumber = jsonObject.getInt(dobhac.getString(9056030635289890409L));

                wrapper.primaryText = jsonObject.getString(dobhac.getString(9056030622404988521L));
                wrapper.secondaryText = jsonObject.getString(dobhac.getString(9056030575160348265L));
                wrapper.extraText = jsonObject.getString(dobhac.getString(9056030515030806121L));
                wrapper.updateEnabled = jsonObject.getInt(dobhac.getString(9056030480671067753L)) == 1;
                wrapper.buildTag = dobhac.getString(9056030429131460201L) + wrapper.buildNumber;
                // && binds before ||. For example, against installed 3.4, a reply of 4.0 or 3.5
                // counts as newer, while 3.4 or 2.9 does not.
                isNewer = wrapper.majorBuild > utils.buildNo1 || wrapper.majorBuild == utils.buildNo1 && wrapper.minorBuild > utils.buildNo2;

                // A nonzero result from findBuild marks this build number as already known, which
                // blocks the prompt.
                boolean isBuildExists = VersionInfo.findBuild(wrapper.buildNumber) != 0L;

                if (wrapper.updateEnabled && isNewer && !isBuildExists) {
                    VersionInfo.showUpdate(wrapper);
                }

            } catch (Exception e) {
                return;
            }
        } else {
            response.close();
        }
    }
}
