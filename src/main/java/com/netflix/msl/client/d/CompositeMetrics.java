/*
 * Builds and sends appboot requests and stores the truststore keys from the reply. The URL is the
 * appboot path from the client snapshot, joined either to a caller-given base URL or to the
 * collector's base URL. A keyVersion query parameter is added when the key chosen by
 * CompositeMetrics() has a nonzero version. A request body is posted as UTF-8 JSON over an
 * MslUrlConnection, and the reply is parsed as JSON and handed to the truststore copier. The
 * public entry points set(String, JSONObject, List) and putMetric(JSONObject, List) try once; when
 * a fallback key exists, they log the failure with putMetric(Throwable, String) and retry exactly
 * once. The static counters getSnapshot and hashCode are advanced modulo 128 throughout.
 */
package com.netflix.msl.client.d;

import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrivel.runtime.CipherState;
import com.netflix.android.org.json.JSONObject;
import com.netflix.mediaclient.reflection.MethodCache;
import com.netflix.msl.MslError;
import com.netflix.msl.MslException;
import com.netflix.msl.MslInternalException;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CompositeMetrics extends RequestBase {
    /**
     * Counters used only inside a(), each kept in 0..127 by the modulo after every update.
     */
    private static int $10;
    private static int $11 = 1;
    /**
     * This field and the other public static ints below are multiplied in place on every router
     * call, so the counter and noise arguments passed to diff(int, ...) change from call to call;
     * concurrent callers share and race on them.
     */
    public static int CompositeMetrics_3 = -1741336761;
    public static int diff_4 = -92485058;
    public static int getMetric_3 = -1850150687;
    /**
     * This long, setIsValid and toString are each XORed with the same 64-bit constant inside a()
     * and folded into every output character, so changing any of them changes every decoded
     * string.
     */
    private static long getMetrics = -5854201682490163892L;
    /**
     * Shared counters that nearly every method advances modulo 128; their parity picks branches in
     * several methods.
     */
    private static int getSnapshot = 1;
    private static int hashCode;
    public static int putMetric = 1457439020;
    public static int set = 135163367;
    private static char setIsValid = '\uf878';
    private static int toString = 799931724;

    /**
     * Tracker built from the primary and fallback key types; failures are reported to it through
     * putMetric, and its set() result decides which key CompositeMetrics() returns.
     */
    private final com.netflix.msl.client.set isValid;

    public CompositeMetrics(@NonNull final com.netflix.msl.client.CompositeMetrics context) {
        super(context);
        // The fallback type passed to the tracker is null when the snapshot has no fallback key,
        // so the tracker must accept a missing fallback.
        final com.netflix.msl.client.a.set keys = context.getSnapshot().createMetrics().CompositeMetrics();
        com.netflix.msl.client.a.CompositeMetrics.set fallbackKeyType = keys.getMetric() != null ? keys.getMetric().diff() : null;
        isValid = new com.netflix.msl.client.set(keys.CompositeMetrics().diff(), fallbackKeyType);
    }

    // Returns the fallback key once the tracker asks for it, otherwise the primary key.
    private com.netflix.msl.client.a.CompositeMetrics CompositeMetrics() {
        int i = getSnapshot + 13;
        hashCode = i % 128;
        if (i % 2 != 0) {
            isValid.set();
            throw null;
        }
        // On this path the fallback key must exist: requireNonNull throws NullPointerException
        // when the tracker selects the fallback but none is configured.
        if (isValid.set()) {
            final com.netflix.msl.client.a.CompositeMetrics nonNullFallbackKey = client.getSnapshot().createMetrics().CompositeMetrics().getMetric();
            Objects.requireNonNull(nonNullFallbackKey);
            nonNullFallbackKey.diff();
            final com.netflix.msl.client.a.CompositeMetrics fallbackKey = client.getSnapshot().createMetrics().CompositeMetrics().getMetric();
            int j = hashCode + 73;
            getSnapshot = j % 128;
            if (j % 2 == 0) {
                int trap = 48 / 0;
            }
            return fallbackKey;
        }
        // The primary key is read twice; only the second read is returned, and its getMetric()
        // supplies the keyVersion used by the URL builders.
        client.getSnapshot().createMetrics().CompositeMetrics().CompositeMetrics().diff();
        return client.getSnapshot().createMetrics().CompositeMetrics().CompositeMetrics();
    }

    // Decodes an encrypted string and stores the result in out[0].
    private static void a(String keySeed, char mask, String tableSeed, String input, int offset, Object[] out) {
        try {
            // A null input leaves data null, so data.length below throws; sneakyThrow then
            // rethrows that unchecked.
            char[] data = (char[]) (input != null ? input.toCharArray() : input);
            Object table;
            if (tableSeed != null) {
                int i = $11 + 93;
                $10 = i % 128;
                if (i % 2 != 0) {
                    tableSeed.toCharArray();
                    throw null;
                }
                table = tableSeed.toCharArray();
            } else {
                table = tableSeed;
            }
            char[] tableChars = (char[]) table;
            Object key;
            if (keySeed != null) {
                $11 = ($10 + 75) % 128;
                key = keySeed.toCharArray();
            } else {
                key = keySeed;
            }
            char[] keyChars = (char[]) key;
            CipherState state = new CipherState();
            // The key and table are copied before being modified, so the char arrays from the
            // caller's strings are never changed.
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Both adjustments need at least one key char and three table chars; every caller
            // passes four-char key and table strings. Only the low 16 bits of offset count,
            // because of the char cast.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int length = data.length;
            char[] result = new char[length];
            state.index = 0;
            // One output character is produced per input character; state.index doubles as the
            // loop counter and is advanced only after result[index] is written.
            while (state.index < length) {
                try {
                    Object[] stateArgs = {state};
                    // Each helper Method is looked up by a numeric id in MethodCache and loaded
                    // with MethodCache.load only on a miss, so later iterations reuse the cached
                    // one.
                    Object tableIndexMethod = MethodCache.get(-106172241);
                    if (tableIndexMethod == null) {
                        char loadMask = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 33872);
                        int loadOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 120;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        tableIndexMethod = MethodCache.load(loadMask, loadOffset,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 51, -1061554703,
                                false, "i", new Class[]{Object.class});
                    }
                    int tableIndex = (Integer) ((Method) tableIndexMethod).invoke(null, stateArgs);
                    Object[] keyIndexArgs = {state};
                    Object keyIndexMethod = MethodCache.get(-528874067);
                    if (keyIndexMethod == null) {
                        keyIndexMethod = MethodCache.load((char) (33872
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                120 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                52 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), -647495437, false, "g",
                                new Class[]{Object.class});
                    }
                    int keyIndex = (Integer) ((Method) keyIndexMethod).invoke(null, keyIndexArgs);
                    // The key is indexed by state.index % 4, which assumes a key of at least four
                    // characters; the callers' keys have exactly four.
                    int mixed = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    Object[] stepArgs = new Object[3];
                    stepArgs[2] = (int) tableChar;
                    stepArgs[1] = mixed;
                    stepArgs[0] = state;
                    Object stepMethod = MethodCache.get(1024078092);
                    Class<Integer> intType = int.class;
                    if (stepMethod == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        stepMethod = MethodCache.load((char) ((complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1) + 33872),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 120,
                                (ViewConfiguration.getTapTimeout() >> 16) + 52, 68695122, false, "f",
                                new Class[]{Object.class, intType, intType});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    int mixedNext = keyCopy[keyIndex] * 32718;
                    char tableCharNext = tableCopy[tableIndex];
                    Object[] mixArgs = new Object[2];
                    mixArgs[1] = (int) tableCharNext;
                    mixArgs[0] = mixedNext;
                    Object mixMethod = MethodCache.get(-2119076960);
                    if (mixMethod == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        mixMethod = MethodCache.load((char) ((complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1) + 33872), 120 - View.resolveSize(0, 0),
                                TextUtils.lastIndexOf("", '0', 0) + 53, -1197246722, false, "j",
                                new Class[]{intType, intType});
                    }
                    char mixedChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    // The mixed char overwrites the table slot at keyIndex, and the key slot is
                    // replaced with state.nextKey, so each step depends on every earlier step.
                    tableCopy[keyIndex] = mixedChar;
                    char nextKey = keyCopy[keyIndex] = state.nextKey;
                    int index = state.index;
                    // Each output char is nextKey XOR the input char XOR the three masked static
                    // values, truncated to 16 bits by the casts.
                    result[index] = (char) (int) (nextKey ^ data[index] ^ (getMetrics ^ 0xaec1b2962fadfd4cL)
                            ^ (int) (toString ^ 0xaec1b2962fadfd4cL) ^ (char) (int) (setIsValid ^ 0xaec1b2962fadfd4cL));
                    state.index = index + 1;
                    $10 = ($11 + 5) % 128;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The decoded string has the same length as input and is handed back through out[0].
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Routes to one of the two handlers below through an opaque arithmetic predicate.
    public static Object diff(int counter, int selector, int noise1, int noise2, Object[] args, int noise3, int complement) {
        // All arithmetic here uses Java int, so products and sums wrap on overflow and the
        // predicate depends only on the bit patterns of the arguments.
        int notComplement = ~complement;
        int notSelector = ~selector;
        int termA = ~(notSelector | noise1) | notComplement;
        int notNoise1 = ~noise1;
        int termB = ~(notSelector | notNoise1 | complement);
        int termC = ~(noise1 | notComplement) | notSelector | ~(notNoise1 | complement);
        int sum = complement + selector + noise2 + 325770565 * counter + -1284996642 * noise3;
        int sumSquared = sum * sum;
        int poly = complement * -1991011123 + 595473426 + selector * -1991009311 + termA * -906 + termB * -906
                + termC * 906 + noise2 * -1991010217 + counter * -1223611789 + noise3 * -291900814
                + sumSquared * -1931083776;
        // A value other than 1 sends args to putMetric(Object[]), which reads {response, store}; a
        // value of 1 sends them to getMetric(Object[]), which reads {client, request, list}. Each
        // caller packs the layout of one handler.
        if (789042555 * complement - 1205338112 + -1364710777 * selector + termA * 1076876666 + 1076876666 * termB
                + -1076876666 * termC + -287834112 * noise2 + -667418624 * counter + -145752064 * noise3
                + 1116340224 * sumSquared + poly * poly * -1558839296 != 1) {
            return putMetric(args);
        }
        return getMetric(args);
    }

    /**
     * Appends every map entry as a query parameter through Uri.Builder and reparses the result as
     * a URL; an empty map returns the same URL object. For example, {keyVersion=3} adds
     * keyVersion=3 to the query, and a bad rebuilt string surfaces as MalformedURLException.
     */
    private static URL getMetric(URL url, Map<String, String> map) throws MalformedURLException {
        if (map.isEmpty()) {
            int counter = getSnapshot;
            int i = counter + 105;
            hashCode = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            counter++;
            hashCode = counter % 128;
            return url;
        }
        Uri.Builder builder = Uri.parse(url.toString()).buildUpon();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            getSnapshot = (hashCode + 45) % 128;
            Map.Entry<String, String> entry = iterator.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return new URL(builder.build().toString());
    }

    /**
     * Performs the appboot request against the caller's base URL, retrying once with the current
     * key choice when a fallback key is configured; the result is the parsed JSON reply.
     */
    public final JSONObject set(final String appBootUrl, final JSONObject request, final List<Object> list) {
        hashCode = (getSnapshot + 93) % 128;
        JSONObject response;
        try {
            response = this.getMetric(appBootUrl, request, list);
        } catch (Throwable e) {
            // With no fallback key there is no retry: the primary key's diff() is evaluated, the
            // failure is reported to isValid with the collector's flag, and the original error is
            // rethrown.
            if (client.getSnapshot().createMetrics().CompositeMetrics().getMetric() == null) {
                client.getSnapshot().createMetrics().CompositeMetrics().CompositeMetrics().diff();
                final boolean contains = client.addMetricsCollector().isValid().CompositeMetrics();
                isValid.putMetric(new com.netflix.msl.client.set.CompositeMetrics(e, contains));
                throw e;
            }
            // The first failure is only logged here, with the caller's appBootUrl, and isn't
            // reported to isValid. The retry rebuilds the URL, so keyVersion reflects whatever
            // CompositeMetrics() returns at that time.
            this.putMetric(e, appBootUrl);
            getSnapshot = (hashCode + 63) % 128;
            try {
                return this.getMetric(appBootUrl, request, list);
            } catch (Throwable retryError) {
                final boolean retryContains = client.addMetricsCollector().isValid().CompositeMetrics();
                isValid.putMetric(new com.netflix.msl.client.set.CompositeMetrics(retryError, retryContains));
                throw retryError;
            }
        }
        int i = getSnapshot + 109;
        hashCode = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return response;
    }

    /**
     * Builds the URL with set(String) and performs exactly one request; nothing here catches a
     * failure.
     */
    private JSONObject getMetric(final String appBootUrl, final JSONObject request, final List<Object> list) {
        int i = hashCode + 1;
        getSnapshot = i % 128;
        int parity = i % 2;
        final URL url = this.set(appBootUrl);
        if (parity == 0) {
            this.diff(url, request, list);
            throw null;
        }
        final JSONObject response = this.diff(url, request, list);
        hashCode = (getSnapshot + 105) % 128;
        return response;
    }

    /**
     * Packs {this, request, list} and sends it through the router with freshly multiplied counter
     * and noise values; this is the same call putMetric(JSONObject, List) makes, without the
     * retry.
     */
    @NonNull
    private JSONObject diff(@NonNull final JSONObject request, @Nullable final List<Object> list) {
        final Object[] args = {this, request, list};
        final int noise = set *= 1929187539;
        final int threadId = (int) Thread.currentThread().getId();
        return (JSONObject) diff(getMetric_3 *= 1494309709, 1495346288, noise, threadId, args,
                diff_4 *= -1545553916, -1495346287);
    }

    /**
     * Router handler for {client, request, list}: it uses the collector-based URL from getMetric()
     * and performs one request. On failure it calls createMetrics() on the snapshot again and
     * rethrows the same error.
     */
    private static Object getMetric(Object[] array) {
        final CompositeMetrics client = (CompositeMetrics) array[0];
        final JSONObject request = (JSONObject) array[1];
        final List list = (List) array[2];
        hashCode = (getSnapshot + 71) % 128;
        final URL url = client.getMetric();
        JSONObject response;
        try {
            response = client.diff(url, request, list);
        } catch (Throwable e) {
            client.client.getSnapshot().createMetrics();
            throw e;
        }
        hashCode = (getSnapshot + 13) % 128;
        return response;
    }

    /**
     * Performs the appboot request against the collector's base URL through the router, retrying
     * once when a fallback key exists.
     */
    public final JSONObject putMetric(final JSONObject request, final List<Object> list) {
        getSnapshot = (hashCode + 11) % 128;
        JSONObject response;
        try {
            final Object[] args = {this, request, list};
            final int noise = set *= 1929187539;
            final int threadId = (int) Thread.currentThread().getId();
            response = (JSONObject) diff(getMetric_3 *= 1494309709, 1495346288, noise, threadId, args,
                    diff_4 *= -1545553916, -1495346287);
        } catch (Throwable e) {
            // Unlike set(String, ...), the first failure is reported to isValid before the
            // fallback check. When the retry also fails, a second report follows.
            final boolean contains = client.addMetricsCollector().isValid().CompositeMetrics();
            isValid.putMetric(new com.netflix.msl.client.set.CompositeMetrics(e, contains));
            if (client.getSnapshot().createMetrics().CompositeMetrics().getMetric() == null) {
                client.getSnapshot().createMetrics().CompositeMetrics().CompositeMetrics().diff();
                throw e;
            }
            // A null appBootUrl makes the metric map record "default" as the URL.
            this.putMetric(e, null);
            hashCode = (getSnapshot + 73) % 128;
            try {
                final Object[] retryArgs = {this, request, list};
                final int retryNoise = set *= 1929187539;
                final int retryThreadId = (int) Thread.currentThread().getId();
                return (JSONObject) diff(getMetric_3 *= 1494309709, 1495346288, retryNoise, retryThreadId, retryArgs,
                        diff_4 *= -1545553916, -1495346287);
            } catch (Throwable retryError) {
                final boolean retryContains = client.addMetricsCollector().isValid().CompositeMetrics();
                isValid.putMetric(new com.netflix.msl.client.set.CompositeMetrics(retryError, retryContains));
                throw retryError;
            }
        }
        int i = getSnapshot + 67;
        hashCode = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return response;
    }

    /**
     * Builds a message naming both keys, such as "...primary key P. Trying fallback F" or " no."
     * without a fallback. Only when the collector's flag is true is it sent with t and a map of
     * appBootUrl, failureToStartApp=false and both key type names. That map reads
     * fallbackKey.diff(), so the flagged path needs a fallback key; both callers check for one
     * first.
     */
    private void putMetric(@NonNull final Throwable t, @Nullable final String s) {
        final boolean contains = client.addMetricsCollector().isValid().CompositeMetrics();
        final com.netflix.msl.client.a.CompositeMetrics primaryKey = client.getSnapshot().createMetrics().CompositeMetrics().CompositeMetrics();
        final com.netflix.msl.client.a.CompositeMetrics fallbackKey = client.getSnapshot().createMetrics().CompositeMetrics().getMetric();
        final StringBuilder sb = new StringBuilder();
        String fallback;
        if (fallbackKey == null) {
            getSnapshot = (hashCode + 45) % 128;
            fallback = " no.";
        }
        else {
            fallback = sb.append(fallbackKey.diff()).toString();
        }
        final String message = "Appboot request failed using primary key " + primaryKey.diff() + ". Trying fallback " + fallback;
        if (contains) {
            final Map<String, String> currentlyLoadedInterfaces = new HashMap<>();
            if (s != null) {
                hashCode = (getSnapshot + 89) % 128;
                currentlyLoadedInterfaces.put("appBootUrl", s);
            }
            else {
                currentlyLoadedInterfaces.put("appBootUrl", "default");
                hashCode = (getSnapshot + 91) % 128;
            }
            currentlyLoadedInterfaces.put("failureToStartApp", "false");
            currentlyLoadedInterfaces.put("primaryKeyType", primaryKey.diff().name());
            currentlyLoadedInterfaces.put("fallbackKeyType", fallbackKey.diff().name());
            client.addMetricsCollector().set(message, t, currentlyLoadedInterfaces);
        }
    }

    /**
     * Assembles the request content with the builder chain, using body as the payload plus values
     * from the client and snapshot. It opens an MslUrlConnection to url with list and stores it in
     * request.getMetric. request.CompositeMetrics holds what SystemMetrics().putMetric returns for
     * that connection.
     */
    private com.netflix.msl.client.CompositeMetrics.diff diff(final URL url, final byte[] body, final List<Object> list) throws MalformedURLException {
        final com.netflix.msl.client.c.diff.getMetric builder = com.netflix.msl.client.c.diff.isValid();
        final Boolean flag = Boolean.TRUE;
        final com.netflix.msl.client.c.diff requestContent = builder.getMetric(flag).diff(client).getMetric(body)
                .putMetric(client.build()).putMetric(flag).toString(Boolean.FALSE)
                .putMetric(client.SystemMetricsLogger())
                .getMetrics(client.getSnapshot().CompositeMetricsCollector())
                .putMetric(client.getSnapshot().getSnapshot()).getMetric();
        final com.netflix.msl.client.CompositeMetrics.diff request = new com.netflix.msl.client.CompositeMetrics.diff();
        request.getMetric = new MslUrlConnection(client.addMetricsCollector(), client.SystemMetricsLoggerDelegate(), url, list);
        request.CompositeMetrics = client.SystemMetrics().putMetric(client.getLatestDiff(), requestContent, request.getMetric);
        getSnapshot = (hashCode + 3) % 128;
        return request;
    }

    /**
     * Concatenates baseUrl, "/appboot/" and the snapshot's path, so a base ending in a slash
     * yields a double slash. A nonzero key version adds keyVersion, e.g. version 2 adds
     * keyVersion=2; zero leaves the URL unchanged. Any MalformedURLException becomes
     * IllegalStateException.
     */
    private URL set(final String baseUrl) {
        final StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        final StringBuilder append = sb.append("/appboot/");
        final String path = client.getSnapshot().putMetric();
        append.append(path);
        final String string = sb.toString();
        URL url;
        try {
            url = new URL(string);
        }
        catch (MalformedURLException cause) {
            throw new IllegalStateException("Unable to create URL", cause);
        }
        getSnapshot = ((hashCode = (getSnapshot + 75) % 128) + 63) % 128;
        // The version comes from the key chosen at call time, so a retry after the tracker
        // switches keys carries the fallback key's version.
        final int keyVersion = this.CompositeMetrics().getMetric();
        if (keyVersion != 0) {
            final HashMap<String, String> hashMap = new HashMap<String, String>() {
                {
                    put("keyVersion", Integer.toString(keyVersion));
                }
            };
            try {
                return getMetric(url, hashMap);
            }
            catch (MalformedURLException cause2) {
                throw new IllegalStateException("Unable to create URL", cause2);
            }
        }
        return url;
    }

    /**
     * Like set(String), except the base URL is whatever the collector's isValid().getMetric(path)
     * returns, with no "/appboot/" added here.
     */
    private URL getMetric() {
        getSnapshot = (hashCode + 17) % 128;
        final String path = client.getSnapshot().putMetric();
        final URL baseUrl = client.addMetricsCollector().isValid().getMetric(path);
        final int keyVersion = this.CompositeMetrics().getMetric();
        if (keyVersion != 0) {
            final HashMap<String, String> hashMap = new HashMap<String, String>() {
                {
                    put("keyVersion", Integer.toString(keyVersion));
                }
            };
            URL url;
            try {
                url = getMetric(baseUrl, hashMap);
            }
            catch (MalformedURLException cause) {
                throw new IllegalStateException("Unable to create URL", cause);
            }
            hashCode = (getSnapshot + 47) % 128;
            return url;
        }
        return baseUrl;
    }

    /**
     * Performs one request: the JSON body is sent as UTF-8 bytes, and the reply bytes are decoded
     * as UTF-8 and parsed as a JSON object. The router then hands {response,
     * StatefulSystemMetricsCollector()} to the truststore copier, which can throw MslException.
     */
    private JSONObject diff(final URL url, final JSONObject request, final List<Object> list) {
        try {
            com.netflix.msl.client.CompositeMetrics.diff call = null;
            JSONObject response;
            try {
                call = this.diff(url, request.toString().getBytes(StandardCharsets.UTF_8), list);
                response = new JSONObject(new String(this.execute(call).data, StandardCharsets.UTF_8));
                final Object[] args = {response, client.StatefulSystemMetricsCollector()};
                final int noise = putMetric *= -741698711;
                final int uptime = (int) SystemClock.uptimeMillis();
                diff(CompositeMetrics_3 *= -110950018, 302671993, noise, uptime, args,
                        (int) Runtime.getRuntime().freeMemory(), -302671993);
            }
            catch (MalformedURLException cause) {
                // The only checked URL error left here is turned into MslInternalException naming
                // the URL.
                throw new MslInternalException("Unable to parse our own url for ".concat(String.valueOf(url)), cause);
            }
            finally {
                // The finally block passes call to this helper on success and failure alike; call
                // is still null when building the request failed.
                com.netflix.msl.client.g.getMetric.CompositeMetrics(call);
            }
            int i = getSnapshot + 67;
            hashCode = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return response;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sends {response, store} through the router with the same arguments the request path uses
     * after a reply.
     */
    private static void set(JSONObject response, com.netflix.msl.client.equals store) {
        final Object[] args = {response, store};
        final int noise = putMetric *= -741698711;
        final int uptime = (int) SystemClock.uptimeMillis();
        diff(CompositeMetrics_3 *= -110950018, 302671993, noise, uptime, args, (int) Runtime.getRuntime().freeMemory(),
                -302671993);
    }

    // Copies the msltruststore keys of an appboot response into the given store.
    private static Object putMetric(Object[] args) {
        try {
            final JSONObject response = (JSONObject) args[0];
            final com.netflix.msl.client.equals store = (com.netflix.msl.client.equals) args[1];
            // A null store means there is nowhere to copy keys, so the response isn't checked at
            // all.
            if (store == null) {
                return null;
            }
            char mask = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 59916);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int offset = -1766469985 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            Object[] decoded = new Object[1];
            // The key name is decoded at run time. When the response check passes for that name,
            // the method returns early without touching the store.
            a("\u9ff3\ub5ce\u0c96\ue6ea", mask, "\0\0\0\0", "\u78eb\u4e97\ucea3\u0e6e\ud809", offset, decoded);
            if (response.getMetrics(((String) decoded[0]).intern())) {
                return null;
            }
            // A response without msltruststore is rejected, and the whole response text goes into
            // the exception message.
            if (!response.getMetrics("msltruststore")) {
                MslError error = MslError.CompositeMetrics_3;
                String message = String.format("Unable to find msltruststore in appboot response (%s)", response);
                throw new MslException(error, message);
            }
            final JSONObject trustStore = response.CompositeMetrics("msltruststore");
            char trustStoreMask = (char) (59916 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            int trustStoreOffset = -1766469985 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] trustStoreDecoded = new Object[1];
            a("\u9ff3\ub5ce\u0c96\ue6ea", trustStoreMask, "\0\0\0\0", "\u78eb\u4e97\ucea3\u0e6e\ud809", trustStoreOffset,
                    trustStoreDecoded);
            // If the truststore passes the check for the decoded name, control skips the copy and
            // ends in the error below; otherwise a keys object is required.
            if (!trustStore.getMetrics(((String) trustStoreDecoded[0]).intern())) {
                if (!trustStore.getMetrics("keys")) {
                    MslError error = MslError.CompositeMetrics_3;
                    String message = String.format("Unable to find msltruststore keys in appboot response (%s)", response);
                    throw new MslException(error, message);
                }
                final JSONObject keyEntries = trustStore.CompositeMetrics("keys");
                Iterator iterator = keyEntries.keys();
                // Each entry of keys is stored under its own name through store.diff(name, value).
                // An empty keys object copies nothing and still succeeds.
                while (iterator.hasNext()) {
                    int i = getSnapshot + 9;
                    hashCode = i % 128;
                    if (i % 2 != 0) {
                        String name = (String) iterator.next();
                        store.diff(name, keyEntries.diff(name));
                        throw null;
                    }
                    String name = (String) iterator.next();
                    store.diff(name, keyEntries.diff(name));
                    hashCode = (getSnapshot + 81) % 128;
                }
                return null;
            }
            MslError error = MslError.CompositeMetrics_3;
            char errorMask = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 59916);
            int errorOffset = -1766469985 - TextUtils.indexOf("", "", 0);
            Object[] formatArgs = new Object[1];
            Object[] errorDecoded = new Object[1];
            a("\u9ff3\ub5ce\u0c96\ue6ea", errorMask, "\0\0\0\0", "\u78eb\u4e97\ucea3\u0e6e\ud809", errorOffset,
                    errorDecoded);
            // The message includes the truststore's value for the decoded key.
            formatArgs[0] = trustStore.diff(((String) errorDecoded[0]).intern());
            String message = String.format("Unable to get msltruststore from appboot response because of error (%s)",
                    formatArgs);
            throw new MslException(error, message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds an appboot request body. msltruststore and ssltruststore each hold a hash only when
     * one is given and are otherwise empty objects, and retrystrategy is always 1. For example,
     * (5L, null, null) yields msltruststore {hash:5}, an empty ssltruststore and retrystrategy 1.
     * A non-null challenge is encoded by the i.CompositeMetrics helper and stored in an object
     * under a decoded key.
     */
    public static JSONObject CompositeMetrics(@Nullable final Long mslTrustStoreHash, @Nullable final Long sslTrustStoreHash, @Nullable final byte[] challenge) {
        final JSONObject request = new JSONObject();
        final JSONObject mslTrustStore = new JSONObject();
        if (mslTrustStoreHash != null) {
            hashCode = (getSnapshot + 75) % 128;
            mslTrustStore.put("hash", mslTrustStoreHash.longValue());
        }
        request.putMetric("msltruststore", mslTrustStore);
        final JSONObject sslTrustStore = new JSONObject();
        if (sslTrustStoreHash != null) {
            sslTrustStore.put("hash", sslTrustStoreHash.longValue());
        }
        request.putMetric("ssltruststore", sslTrustStore);
        request.put("retrystrategy", 1);
        if (challenge != null) {
            final JSONObject challengeObject = new JSONObject();
            challengeObject.putMetric("challenge", com.netflix.msl.i.CompositeMetrics.diff(challenge));
            char mask = (char) Color.alpha(0);
            int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1224167345;
            Object[] decoded = new Object[1];
            a("\ub184\uf74f\u8e48\u1b0b", mask, "\0\0\0\0", "\uf9cc\ubecf\ud0cc\ua3b9\u86bb\ub470\u96aa\uecd4\u8a42",
                    offset, decoded);
            request.putMetric(((String) decoded[0]).intern(), challengeObject);
        }
        getSnapshot = (hashCode + 3) % 128;
        return request;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
