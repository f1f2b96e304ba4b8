/*
 * Orders strings alphabetically with case ignored, so "abc" sorts before "ABD". A null first
 * argument throws.
 */
package ca.pelnolor.wifianalyser.ui;

import java.util.Comparator;

class IgnoreCaseComparator implements Comparator<String> { final SignalListFragment fragment; IgnoreCaseComparator(SignalListFragment fragment) { this.fragment = fragment; }  @Override  public int compare(String m1, String m2) { return compareStrings(m1, m2); }  public int compareStrings(String s1, String s2) { return s1.compareToIgnoreCase(s2); } } ;
