/*
 * Detects which vendor system build the device runs by reading build.prop or calling
 * SystemProperties through reflection. getRomType tries isMiui, then isFlyme, then isEmui, and
 * caches the first match in romType. The has* helpers read build.prop through BuildPropReader each
 * time, with no caching. Every check catches its own errors and answers false, so an unreadable
 * file counts as "not this build".
 */
package com.melveren.yongche.tools;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils {
    private static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    private static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";
    private static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    private static VersionTags romInfo;

    public final static int TYPE_MIUI = 1;
    public final static int TYPE_FLYME = 2;
    public final static int TYPE_EMUI = 3;
    /**
     * ROM_FLYME and ROM_EMUI equal TYPE_FLYME and TYPE_EMUI, so comparing with either name gives
     * the same result.
     */
    public final static int ROM_FLYME = 2;
    public final static int ROM_EMUI = 3;

    /**
     * -1 means not yet detected. 0 means detection ran and nothing matched.
     */
    private static int romType = -1;

    public static int getRomType()
    {
        if (romType != -1)
        {
            return romType;
        }
        else
        {
            // Storing 0 before running the checks means an unmatched result is cached too, so
            // detection runs at most once per process.
            romType = 0;
        }
        if (isMiui())
        {
            romType = TYPE_MIUI;
            return romType;
        }
        else if (isFlyme())
        {
            romType = TYPE_FLYME;
            return romType;
        }
        else if (isEmui())
        {
            romType = TYPE_EMUI;
            return romType;
        }
        return romType;
    }

    public static VersionTags getRomInfo()
    {
        return romInfo;
    }

    private static boolean isMiui()
    {

        boolean result = false;
        // build.prop is read only when the manufacturer string matches. Both the version name and
        // the version code must be present for a true result.
        if ("Xiaomi".equals(android.os.Build.MANUFACTURER))
        {
            try
            {
                Properties prop = new Properties();
                prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                String versionName = prop.getProperty(MIUI_VERSION_NAME_PROP, null);
                String versionCode = prop.getProperty(MIUI_VERSION_CODE_PROP, null);
                if (versionName != null && versionCode != null)
                {
                    result = true;
                }
            }
            catch (IOException e)
            {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    private static boolean isFlyme()
    {
        try
        {
            // An IOException from this load makes the method return false, but the loaded values
            // are never used. The display id comes from SystemProperties.get through reflection,
            // with an empty default.
            new Properties().load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            Class clsType = Class.forName("android.os.SystemProperties");
            Method mtdGet = clsType.getMethod("get", String.class, String.class);
            String flyme = (String) mtdGet.invoke(clsType, "ro.build.display.id", "");
            // Matches case-insensitively anywhere in the display id.
            if (!TextUtils.isEmpty(flyme) && flyme.toLowerCase().contains("flyme"))
            {
                return true;
            }
            return false;
        } catch (final IOException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e)
        {
            ThrowableExtension.printStackTrace(e);
        } catch (ClassNotFoundException e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    private static boolean isEmui()
    {
        Properties prop = new Properties();
        try
        {
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        }
        catch (IOException e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        // If loading failed, prop stays empty and all three lookups give null, so the result is
        // false. Any one of the three keys is enough for true.
        return prop.getProperty(EMUI_VERSION_PROP, null) != null || prop.getProperty("ro.build.hw_emui_api_level", null) != null || prop.getProperty("ro.confg.hw_systemversion", null) != null;
    }

    public static boolean hasEmuiProp()
    {

        boolean result = false;
        try
        {
            BuildPropReader buildPropReader = BuildPropReader.open();
            // Checks only the version key and does not cache, unlike getRomType.
            result = buildPropReader.getPropertyOrDefault(EMUI_VERSION_PROP, null) != null;
        }
        catch (IOException ignore)
        {
        }
        return result;
    }

    public static boolean hasMiuiProp()
    {
        boolean result = false;
        try
        {
            BuildPropReader buildPropReader = BuildPropReader.open();
            // Looser than isMiui: any one of three keys is enough, and the manufacturer is not
            // checked.
            result = buildPropReader.getPropertyOrDefault(MIUI_VERSION_CODE_PROP, null) != null ||
                buildPropReader.getPropertyOrDefault(MIUI_VERSION_NAME_PROP, null) != null ||
                buildPropReader.getPropertyOrDefault(MIUI_STORAGE_PROP, null) != null;
        }
        catch (IOException ignore)
        {
        }
        return result;
    }

    public static boolean hasSmartBar()
    {
        boolean result = false;
        try
        {
            // getMethod either returns a Method or throws, so result is true exactly when Build
            // has a public hasSmartBar method. That method is never invoked.
            Method method = Build.class.getMethod("hasSmartBar");
            result = method != null;
        } catch (Exception ignore)
        {

            return false;
        }
        return result;
    }
}
