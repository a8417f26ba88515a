/*
 * Loads whole asset files as text from the application's AssetManager, through a lazily created
 * singleton with one getter per known asset file.
 */
package cn.bravonix.housemoving.utils;

import cn.bravonix.housemoving.application.ApplicationController;

import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsHelp {

    private AssetsHelp() {
    }

    private static AssetsHelp instance;

    public final static AssetsHelp getInstance() {
        if (instance == null) {
            instance = new AssetsHelp();
        }
        return instance;
    }

    /**
     * Reads 2048 chars at a time and appends each chunk. Any failure is printed and the text read
     * so far is returned, so a missing asset gives an empty string, not an exception. Bytes are
     * decoded with the platform default charset.
     */
    private String readAsset(String filepath) {
        String data = "";
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(ApplicationController
                    .getInstance().getBaseContext().getAssets()
                    .open(filepath));
            int len;
            char[] buffer = new char[1024 * 2];
            while ((len = reader.read(buffer)) != -1) {
                data += new String(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public String getCityData() {
        return readAsset("cityData.txt");
    }

    public String getServiceQuestionAnswer() {
        return readAsset("ServiceQuestionAnswer.txt");
    }

}
