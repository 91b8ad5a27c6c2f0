// Stand-in for the Bukkit API: a plugin's config.yml, read with SnakeYAML. It holds no defaults, so a
// missing key reads as null, or false for getBoolean.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final Map<String, Object> values;
    private final Options options = new Options();

    // A missing file reads as an empty configuration.
    public FileConfiguration(File file)
    {
        Map<String, Object> read = null;
        if (file.exists())
        {
            try (InputStream in = new FileInputStream(file))
            {
                read = new Yaml().load(in);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        values = read == null ? Map.of() : read;
    }

    public String getString(String path)
    {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(values.get(path));
    }

    public Options options()
    {
        return options;
    }

    public static class Options
    {
        // This stand-in holds no defaults and never saves, so there is nothing to copy.
        public Options copyDefaults(boolean value)
        {
            return this;
        }
    }
}
