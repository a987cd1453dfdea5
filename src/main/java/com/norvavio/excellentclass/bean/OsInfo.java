/*
 * Holds a version name, a version code and a channel, all as strings, with Lombok generating
 * setters, equality, toString, a builder and constructors, while the getters are hand-written.
 */
package com.norvavio.excellentclass.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OsInfo {
    private String versionName;
    private String versionCode;
    private String channel;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }
}
