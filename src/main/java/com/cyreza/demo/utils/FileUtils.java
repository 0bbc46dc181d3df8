/*
 * Reads a whole text file into a list of its lines, decoded with the named charset. Any
 * IOException, including a missing file or an unsupported charset name, gives null rather than a
 * partial list.
 */
package com.cyreza.demo.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Reads the file's lines in order, in the given charset; null when it can't be read.
     */
    public static List<String> readFileToList(String path, String charsetName) {
        List<String> lines = new ArrayList<String>();
        // Try-with-resources closes the reader, and with it the file stream, on every path;
        // readLine strips the line terminators.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), charsetName))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // Lines already read before the failure are thrown away here.
            return null;
        }
        return lines;
    }
}
