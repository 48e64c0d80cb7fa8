/*
 * Loads the system build.prop file from the root directory into a Properties table once, at
 * construction, and answers lookups over that table. Instances come only from open, which reads
 * the file immediately. If open throws an IOException, no reader exists, and the file is never
 * re-read afterwards.
 */
package com.melveren.yongche.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildPropReader
{

    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException
    {

        // A missing or unreadable file throws IOException out of the constructor, and open passes
        // it straight to the caller.
        this.properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public boolean hasKey(Object key)
    {

        return this.properties.containsKey(key);
    }

    public boolean hasValue(Object value)
    {

        return this.properties.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> getEntries()
    {

        return this.properties.entrySet();
    }

    public String getProperty(String name)
    {

        return this.properties.getProperty(name);
    }

    /**
     * Returns defaultValue, which may be null, when the key is absent. RomUtils passes null here
     * and tests the result for presence.
     */
    public String getPropertyOrDefault(String name, String defaultValue)
    {

        return this.properties.getProperty(name, defaultValue);
    }

    public boolean isEmpty()
    {

        return this.properties.isEmpty();
    }

    public Enumeration<Object> getKeys()
    {

        return this.properties.keys();
    }

    public Set<Object> getKeySet()
    {

        return this.properties.keySet();
    }

    public int getSize()
    {

        return this.properties.size();
    }

    public Collection<Object> getValues()
    {

        return this.properties.values();
    }

    public static BuildPropReader open() throws IOException
    {

        return new BuildPropReader();
    }
}
