/*
 * Region point whose coordinates are strings that ClusterMarker parses as doubles.
 */
package com.melveren.yongche.map.cluster;

public interface ClusterPoint {
      public int id();
    
      public String lat();
      
      public String lng();
      
      public String name();
}
