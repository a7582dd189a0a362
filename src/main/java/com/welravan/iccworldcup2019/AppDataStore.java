/*
 * Static lists that last for the process; AppListAdapter counts appNames and reads the same index
 * from the link lists, so those lists must be at least as long.
 */
package com.welravan.iccworldcup2019;

import java.util.ArrayList;

/**
 * The apps list that Act_GetStarted fetches, one entry per index across the four lists.
 */
public class AppDataStore {

    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    public static ArrayList<String> imageLinks = new ArrayList<>();
    public static ArrayList<String> appStatuses = new ArrayList<>();
}
