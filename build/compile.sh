#!/usr/bin/env bash
# Compiles the staged sources (mode main: Kotlin with the Compose, serialization and parcelize plugins,
# then javac) or the tests with the test host's stand-ins in stubs/shadows and the program's start in
# src/start/java (mode test: the same, Kotlin first), with the AARs' classes that Maven leaves off its class paths.
set -euo pipefail
mode=$1 target=$2 classpath=$3
root=$(cd "$(dirname "$0")/.." && pwd)
cp="$(tr ':' '\n' <<< "$classpath" | grep -v '\.aar$' | paste -sd:):$target/aar-classes"
if [ "$mode" = main ]; then
  out=$target/classes
  sources=("$target/staged" "$target/generated-sources/r")
  friends=()
else
  out=$target/test-classes
  cp="$target/classes:$cp"
  friends=(-Xfriend-paths="$target/classes")  # tests see the main module's internal declarations
  sources=("$root/src/test/java")
  for extra in stubs/shadows src/start/java; do
    [ -d "$root/$extra" ] && sources+=("$root/$extra")
  done
fi
mkdir -p "$out"
find "$out" -name "*.class" -delete
if [ -n "$(find -L "${sources[@]}" -name '*.kt' -print -quit)" ]; then
  k=$target/kotlinc
  java -Xmx${KOTLINC_XMX:-12g} -Xss16m \
    -cp "$k/kotlin-compiler-embeddable.jar:$k/kotlin-stdlib.jar:$k/kotlin-script-runtime.jar:$k/kotlin-reflect.jar:$k/kotlin-daemon-embeddable.jar:$k/trove4j.jar:$k/kotlinx-coroutines-core-jvm.jar:$k/annotations.jar" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -jvm-target 17 -no-stdlib -no-reflect -nowarn \
    -Xplugin="$k/kotlin-compose-compiler-plugin-embeddable.jar" \
    -Xplugin="$k/kotlin-serialization-compiler-plugin-embeddable.jar" \
    -Xplugin="$k/kotlin-parcelize-compiler.jar" "${friends[@]}" \
    -cp "$cp" -d "$out" "${sources[@]}"
  cp="$out:$cp"
fi
find -L "${sources[@]}" -name '*.java' > "$target/javac-$mode.txt"
if [ -s "$target/javac-$mode.txt" ]; then
  javac -nowarn -encoding UTF-8 -proc:none --release 17 -Xmaxerrs 100000 -cp "$cp" -d "$out" @"$target/javac-$mode.txt"
fi
