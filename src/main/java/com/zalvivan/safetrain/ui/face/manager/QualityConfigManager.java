/*
 * A lazily created singleton that loads one level's thresholds from the asset JSON and caches them
 * in mConfig until the next read. Call readQualityFile before getConfig, which otherwise returns
 * null. Each read clears the cache first, so a failed read never leaves the previous level's
 * values behind.
 */
package com.zalvivan.safetrain.ui.face.manager;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvivan.safetrain.ui.face.model.QualityConfig;
import com.zalvivan.safetrain.utils.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 人脸质量等级配置：读取 assets/quality_config.json 中对应等级（0 正常、1 宽松、2 严格）的阈值
 */
public class QualityConfigManager {

    private static final String FILE_NAME = "quality_config.json";
    private static final String[] LEVELS = {"normal", "loose", "strict"};

    private static QualityConfigManager sInstance;

    private QualityConfig mConfig;

    private QualityConfigManager() {
    }

    public static synchronized QualityConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new QualityConfigManager();
        }
        return sInstance;
    }

    /**
     * 读取等级对应的配置；文件缺失、解析出错或等级不存在时配置为 null
     */
    public void readQualityFile(Context context, int qualityLevel) {
        mConfig = null;
        // Out-of-range levels such as -1 or 3 return here, before any file access, with the config
        // already cleared.
        if (qualityLevel < 0 || qualityLevel >= LEVELS.length) {
            return;
        }
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // read returns -1 at the end of the stream; each chunk of up to 1024 bytes is
            // appended, so the whole file is read regardless of its size.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            String json = new String(out.toByteArray(), StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // A root without the level's key, for example no "strict" entry for level 2, leaves
            // the config null.
            if (root.has(LEVELS[qualityLevel])) {
                mConfig = GsonUtils.getInstance().fromJson(root.get(LEVELS[qualityLevel]), QualityConfig.class);
            }
        } catch (Exception e) {
            mConfig = null;
        }
    }

    public QualityConfig getConfig() {
        return mConfig;
    }
}
