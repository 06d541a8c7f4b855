// Part of the stand-in for the game's native engine: the calls that the engine makes into the Java side, as the start command names them (-Dstart.calls).
package com.ralrovan.engine;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Runs calls such as {@code NuoNetflixApi.saveData("slot1", "", "{\"a\":1}", true); Billing.NuoBilling.canMakePurchases()}
 * on a thread of their own, in the order given, as the engine calls the static bridges of
 * com.ralrovan.nuogameentry. An argument is a string, number, boolean or null literal, or an object the engine
 * builds, written as its class and constructor arguments ({@code NuoBilling.ProductInfo("gold", 0.99, 1)}); a
 * StringBuilder parameter gets a new one holding the literal, printed after the call. Each call prints one
 * {@code [engine->java]} line with its return value or the exception thrown.
 */
public final class EngineCalls
{
    private static final String PACKAGE = "com.ralrovan.nuogameentry";

    private static Thread sThread = null;

    private EngineCalls()
    {
    }

    /** Starts the calls of the start.calls property once, after the engine's startup. */
    public static synchronized void startFromProperty()
    {
        String calls = System.getProperty("start.calls", "").trim();
        // The property is read on every engine startup, but once a thread has been made, later
        // startups start nothing, so the named calls run at most once per process.
        if (!requested() || sThread != null)
            return;
        sThread = new Thread(() -> {
            // Calls are cut at semicolons outside quotes and parentheses, so a string literal or a
            // nested constructor argument may itself hold a semicolon; blank pieces, as after a
            // trailing semicolon, are skipped.
            for (String call : split(calls, ';'))
                if (!call.trim().isEmpty())
                    run(call.trim());
        }, "engine-calls");
        sThread.start();
    }

    /** Whether the start names calls for the engine to make. */
    public static boolean requested()
    {
        return !System.getProperty("start.calls", "").trim().isEmpty();
    }

    /** Whether calls are named and have not all returned yet (or not started: the engine starts them at its startup). */
    public static synchronized boolean pending()
    {
        return requested() && (sThread == null || sThread.isAlive());
    }

    /** Runs one call and prints what it gave. */
    public static void run(String call)
    {
        int open = call.indexOf('(');
        if (open < 0 || !call.endsWith(")"))
        {
            System.out.println("[engine->java] " + call + "  not a call");
            return;
        }
        String target = call.substring(0, open).trim();
        int dot = target.lastIndexOf('.');
        Class<?> type = dot < 0 ? null : findClass(target.substring(0, dot), PACKAGE);
        List<Object> args;
        try
        {
            args = arguments(call.substring(open + 1, call.length() - 1), type);
        }
        catch (IllegalArgumentException e)
        {
            System.out.println("[engine->java] " + call + "  " + e.getMessage());
            return;
        }
        // Only static methods declared in the class itself are searched, and the first one whose
        // name, parameter count and argument kinds fit is taken; getDeclaredMethods gives no fixed
        // order, so which of two fitting overloads wins is not settled.
        Method method = type == null ? null : (Method) match(type.getDeclaredMethods(), target.substring(dot + 1), args, true);
        if (method == null)
        {
            System.out.println("[engine->java] " + call + "  no such static method in " + PACKAGE);
            return;
        }
        Object[] values = convert(method.getParameterTypes(), args);
        String result;
        try
        {
            method.setAccessible(true);
            Object returned = method.invoke(null, values);
            result = method.getReturnType() == void.class ? "returned" : "-> " + EngineStandIn.format(returned);
        }
        catch (InvocationTargetException e)
        {
            result = "threw " + e.getCause();
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            result = "failed: " + e;
        }
        StringBuilder line = new StringBuilder("[engine->java] ").append(call).append("  ").append(result);
        for (Object value : values)
            if (value instanceof StringBuilder)
                line.append("; StringBuilder: \"").append(value).append('"');
        System.out.println(line);
    }

    /**
     * A class of the package or a subpackage, by its name relative to the package ({@code Billing.NuoBilling},
     * {@code Billing.NuoBilling.ProductInfo}) or to {@code near}'s package, or by its own name alone.
     */
    static Class<?> findClass(String name, String near)
    {
        String[] segments = name.split("\\.");
        StringBuilder binary = new StringBuilder();
        boolean nested = false;
        for (String segment : segments)
        {
            if (binary.length() > 0)
                binary.append(nested ? '$' : '.');
            binary.append(segment);
            // Once a segment starts with an upper-case letter, every later separator becomes '$',
            // so Billing.NuoBilling.ProductInfo is looked up as Billing$NuoBilling$ProductInfo, a
            // nested class.
            nested |= Character.isUpperCase(segment.charAt(0));
        }
        for (String base : new String[] { near, PACKAGE })
        {
            try
            {
                return Class.forName(base + "." + binary, true, EngineCalls.class.getClassLoader());
            }
            catch (ClassNotFoundException | LinkageError e)
            {
                // not under this name
            }
        }
        String file = binary.substring(binary.lastIndexOf(".") + 1) + ".class";
        try
        {
            String path = PACKAGE.replace('.', '/');
            for (URL url : Collections.list(EngineCalls.class.getClassLoader().getResources(path)))
            {
                // Only class roots on the file system are walked; a class packed in a jar is found
                // only by the forName attempts above.
                if (!"file".equals(url.getProtocol()))
                    continue;
                Path root = Paths.get(url.toURI());
                try (Stream<Path> paths = Files.walk(root))
                {
                    Path found = paths.filter(p -> p.getFileName().toString().equals(file)).findFirst().orElse(null);
                    if (found != null)
                    {
                        String relative = path + "/" + root.relativize(found).toString().replace(File.separatorChar, '/');
                        return Class.forName(relative.substring(0, relative.length() - 6).replace('/', '.'), true, EngineCalls.class.getClassLoader());
                    }
                }
            }
        }
        catch (Exception e)
        {
            // no class of that name
        }
        return null;
    }

    private static List<String> split(String text, char separator)
    {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (quoted)
            {
                if (c == '\\')
                    i++;
                else if (c == '"')
                    quoted = false;
            }
            else if (c == '"')
                quoted = true;
            else if (c == '(')
                depth++;
            else if (c == ')')
                depth--;
            else if (c == separator && depth == 0)
            {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** A literal argument: its text kept beside the value, so that numbers fit the parameter they meet. */
    private static final class Literal
    {
        final String text;
        final Object value;

        Literal(String text, Object value)
        {
            this.text = text;
            this.value = value;
        }
    }

    private static List<Object> arguments(String text, Class<?> caller)
    {
        List<Object> args = new ArrayList<>();
        if (text.trim().isEmpty())
            return args;
        for (String part : split(text, ','))
            args.add(argument(part.trim(), caller));
        return args;
    }

    private static Object argument(String text, Class<?> caller)
    {
        if (text.startsWith("\"") && text.endsWith("\"") && text.length() >= 2)
            return new Literal(text, unquote(text.substring(1, text.length() - 1)));
        if (text.equals("true") || text.equals("false"))
            return new Literal(text, Boolean.valueOf(text));
        if (text.equals("null"))
            return new Literal(text, null);
        if (text.matches("-?\\d+(\\.\\d*)?([eE][-+]?\\d+)?[fFdDlL]?"))
            return new Literal(text, Double.valueOf(text.replaceAll("[fFdDlL]$", "")));
        int open = text.indexOf('(');
        if (open > 0 && text.endsWith(")"))
        {
            String name = text.substring(0, open).trim();
            Class<?> type = findClass(name, caller == null ? PACKAGE : caller.getPackage().getName());
            if (type == null)
                throw new IllegalArgumentException("no class " + name + " in " + PACKAGE);
            List<Object> args = arguments(text.substring(open + 1, text.length() - 1), type);
            Constructor<?> constructor = (Constructor<?>) match(type.getDeclaredConstructors(), null, args, false);
            if (constructor == null)
                throw new IllegalArgumentException("no constructor " + text);
            try
            {
                constructor.setAccessible(true);
                return constructor.newInstance(convert(constructor.getParameterTypes(), args));
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalArgumentException("could not build " + text + ": " + e);
            }
        }
        throw new IllegalArgumentException("not a literal: " + text);
    }

    private static String unquote(String text)
    {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 == text.length())
            {
                out.append(c);
                continue;
            }
            char next = text.charAt(++i);
            switch (next)
            {
            case 'n': out.append('\n'); break;
            case 't': out.append('\t'); break;
            case 'u': out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16)); i += 4; break;
            default: out.append(next);
            }
        }
        return out.toString();
    }

    private static Executable match(Executable[] candidates, String name, List<Object> args, boolean isStatic)
    {
        for (Executable candidate : candidates)
        {
            if (name != null && !candidate.getName().equals(name))
                continue;
            if (isStatic && !Modifier.isStatic(candidate.getModifiers()))
                continue;
            Class<?>[] types = candidate.getParameterTypes();
            if (types.length != args.size())
                continue;
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++)
                fits = fits(types[i], args.get(i));
            if (fits)
                return candidate;
        }
        return null;
    }

    private static boolean fits(Class<?> type, Object arg)
    {
        if (!(arg instanceof Literal))
            return type.isInstance(arg);
        Object value = ((Literal) arg).value;
        if (value == null)
            return !type.isPrimitive();
        if (value instanceof String)
            return type == String.class || type == CharSequence.class || type == StringBuilder.class || type == Object.class;
        if (value instanceof Boolean)
            return type == boolean.class || type == Boolean.class;
        String text = ((Literal) arg).text;
        // Whether a number is whole comes from its text, not its value: "3" fits int, long, short,
        // byte, float or double, while "3.0", "3e2" or "3f" fit only float or double.
        boolean whole = !text.contains(".") && !text.matches(".*[eEfFdD]$");
        if (type == float.class || type == Float.class || type == double.class || type == Double.class)
            return true;
        return whole && (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class);
    }

    private static Object[] convert(Class<?>[] types, List<Object> args)
    {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++)
        {
            Object arg = args.get(i);
            if (!(arg instanceof Literal))
            {
                values[i] = arg;
                continue;
            }
            Object value = ((Literal) arg).value;
            Class<?> type = types[i];
            if (type == StringBuilder.class)
                values[i] = new StringBuilder(value == null ? "" : (String) value);
            else if (value instanceof Double)
            {
                double number = (Double) value;
                if (type == int.class || type == Integer.class) values[i] = (int) number;
                else if (type == long.class || type == Long.class) values[i] = (long) number;
                else if (type == short.class || type == Short.class) values[i] = (short) number;
                else if (type == byte.class || type == Byte.class) values[i] = (byte) number;
                else if (type == float.class || type == Float.class) values[i] = (float) number;
                else values[i] = number;
            }
            else
                values[i] = value;
        }
        return values;
    }
}
