package ca.pelnolor.wifianalyser.ui;

import java.util.Comparator;

class IgnoreCaseComparator implements Comparator { final SignalListFragment settings; IgnoreCaseComparator(SignalListFragment settings) { this.settings = settings; }  @Override  public int compare(Object m1, Object m2) { return compareStrings((String) m1, (String) m2); }  public int compareStrings(String s1, String s2) { return s1.compareToIgnoreCase(s2); } } ;
