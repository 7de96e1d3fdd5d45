package com.selvolor.theme.flatastico.fragment;

/**
 * The icon request screen under its drawer name. exportPath is the folder of the request zip,
 * set by IconPackExporter to its zipDir.
 */
public class IconRequestFragment extends IconPackFragment {
	public static String exportPath;
}
