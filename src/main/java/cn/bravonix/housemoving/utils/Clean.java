/*
 * A standalone command-line tool, run through main, that reads a lint report from a file named
 * result in the working directory and deletes the resources it lists as unused. Drawable and
 * layout files go first, then string and dimen entries inside values XML. All paths are relative
 * to the working directory, which must hold the app module folder. An exception in either pass is
 * printed by main and stops the remaining steps.
 */
package cn.bravonix.housemoving.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Clean {
    public static void main(String[] args) {
        String projectPath = "app" + File.separator + "src" + File.separator + "main" + File.separator + "res" + File.separator;
        try {
            System.out.println("--------delete unuse resource-------");
            DeleteUnUseDrawableAndLayout.deleteUnusedDrawablesAndLayouts(projectPath, "result");

            System.out.println("--------delete unuse string-------");
            DeleteUnUseString.deleteUnusedStrings(projectPath, "result");

            File f = new File("app" + File.separator + "src" + File.separator + "main" + File.separator + "res");
            File[] files = f.listFiles();
            // After cleaning, only the names of hidden entries directly under res are printed.
            for (File file : files) {
                if (file.isHidden()) {
                    System.out.println("file name=" + file.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class DeleteUnUseDrawableAndLayout {

        public static void deleteUnusedDrawablesAndLayouts(String projectPath,
                                                           String lintResultPath) throws Exception {
            BufferedReader fr = new BufferedReader(new FileReader(
                    lintResultPath));
            String line;
            while ((line = fr.readLine()) != null) {
                // For a report line such as ... resource 'R.drawable.ic_back' ..., the text
                // between the first two single quotes is R.drawable.ic_back, and its third
                // dot-separated part, ic_back, is the resource name.
                if (line.contains("resource")
                        && (line.contains("R.layout") || line.contains("R.drawable"))) {
                    String attr = line.split("'")[1];
                    String imgName = attr.split("\\.")[2];
                    if (attr.contains("R.drawable")) {
                        List<String> dirs = new ArrayList<String>();
                        dirs.add("drawable" + File.separator);
                        dirs.add("drawable-hdpi" + File.separator);
                        dirs.add("drawable-xhdpi" + File.separator);
                        dirs.add("drawable-xxhdpi" + File.separator);
                        List<String> nameBackfixs = new ArrayList<>();
                        nameBackfixs.add(".xml");
                        nameBackfixs.add(".png");
                        nameBackfixs.add(".9.png");
                        nameBackfixs.add(".jpg");
                        // A drawable name is tried in four density folders with four suffixes,
                        // sixteen candidate paths, so every variant present is removed.
                        for (String dir : dirs) {
                            for (String suffix : nameBackfixs) {
                                deleteFile(projectPath + dir + imgName + suffix);
                            }
                        }
                    } else if (attr.contains("R.layout")) {
                        deleteFile(projectPath + "layout" + File.separator + imgName + ".xml");
                    }
                }
            }
            fr.close();
        }

        /**
         * Returns true whenever a regular file was found, even if the delete then fails; the path
         * is printed only after a successful delete.
         */
        private static boolean deleteFile(String path) {
            boolean flag = false;
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                flag = true;
                if (file.delete()) {
                    System.out.println("delete=  " + path);
                }
            }
            return flag;
        }

    }


    static class DeleteUnUseString {

        public static void deleteUnusedStrings(String projectPath,
                                               String lintResultPath) throws Exception {
            BufferedReader fr = new BufferedReader(new FileReader(
                    lintResultPath));
            String line;
            while ((line = fr.readLine()) != null) {
                if (line.contains("resource")
                        && (line.contains("R.string") || line.contains("R.dimen"))) {
                    String attr = line.split("'")[1];
                    String valueName = attr.split("\\.")[2];
                    if (attr.contains("R.string")) {
                        // String names are removed from values/strings.xml and dimen names from
                        // values/dimens.xml, both in the default values folder only.
                        String file = projectPath + "values" + File.separator + "strings.xml";
                        removeStringEntry(file, valueName);
                    } else if (attr.contains("R.dimen")) {
                        String file1 = projectPath + "values" + File.separator + "dimens.xml";
                        removeStringEntry(file1, valueName);
                    } else if (attr.contains("R.color")) {
                        String file2 = projectPath + "values" + File.separator + "color.xml";
                        removeStringEntry(file2, valueName);
                    }

                }

            }
            fr.close();
        }


        /**
         * 在xml文件中删除对应名字的字符串
         *
         */
        private static void removeStringEntry(String path, String name) throws IOException {
            // The whole file is read into memory before it is rewritten, because FileWriter
            // truncates the same path when it opens it afterwards.
            BufferedReader fr = new BufferedReader(new FileReader(path));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = fr.readLine()) != null) {
                // Splitting on double quotes puts the first quoted value at index 1: for <string
                // name="title">Hi</string> that value is title. Any line whose first quoted value
                // matches is dropped, whatever attribute holds it, and only that single line is
                // dropped.
                String[] match = line.split("\"");
                //如果发现存在name，就不写入，相当于删除了。
                if (match.length > 2) {

                    String nameAttr = match[1];
                    if (nameAttr.trim().equals(name.trim())) {
                        System.out.println("delete=  " + nameAttr);
                        continue;
                    }
                }
                // Kept lines are written back with \r\n endings, whatever line endings the file
                // had before.
                sb.append(line).append("\r\n");
            }
            fr.close();
            BufferedWriter fw = new BufferedWriter(new FileWriter(path));
            fw.write(sb.toString());
            fw.close();
        }

    }
}
