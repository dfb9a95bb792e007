#!/usr/bin/env bash
# The Moshi adapters that @JsonClass(generateAdapter = true) asks for: kapt runs Moshi's annotation processor over
# the built classes that carry it (at Kotlin 1.9 metadata, the newest that this processor reads), then the adapters
# that the tree lacks are compiled into target/classes. Arguments: the local Maven repository, the Kotlin version.
set -euo pipefail
m2=$1; kv=$2; t=target
files=$(grep -rl 'generateAdapter = true' "$t/built-src" --include='*.kt' || true)
[ -n "$files" ] || exit 0
k=$m2/org/jetbrains/kotlin
kc=$k/kotlin-compiler-embeddable/$kv/kotlin-compiler-embeddable-$kv.jar:$k/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar
kc=$kc:$k/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar:$k/kotlin-daemon-embeddable/$kv/kotlin-daemon-embeddable-$kv.jar
kc=$kc:$m2/org/jetbrains/annotations/13.0/annotations-13.0.jar:$k/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar
kc=$kc:$m2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar
ap="com/squareup/moshi/moshi-kotlin-codegen/1.15.2/moshi-kotlin-codegen-1.15.2.jar com/squareup/kotlinpoet/1.13.2/kotlinpoet-1.13.2.jar
 org/jetbrains/kotlin/kotlin-stdlib/1.8.21/kotlin-stdlib-1.8.21.jar org/jetbrains/kotlin/kotlin-reflect/1.8.21/kotlin-reflect-1.8.21.jar
 com/squareup/moshi/moshi/1.15.2/moshi-1.15.2.jar com/squareup/okio/okio-jvm/3.7.0/okio-jvm-3.7.0.jar
 com/google/guava/guava/30.1.1-jre/guava-30.1.1-jre.jar com/google/guava/failureaccess/1.0.1/failureaccess-1.0.1.jar org/ow2/asm/asm/9.3/asm-9.3.jar"
o=org.jetbrains.kotlin.kapt3
apargs=(); for j in $ap; do apargs+=(-P "plugin:$o:apclasspath=$m2/$j"); done
cp="$t/classes:$(cat $t/classpath.txt)"
rm -rf "$t/generated-sources/kapt" "$t/kapt"; mkdir -p "$t/generated-sources/kapt" "$t/kapt/stubs" "$t/kapt/classes" "$t/kapt/out"
common=(-Xskip-metadata-version-check -nowarn -jvm-target 17 -no-stdlib -no-reflect -cp "$cp")
java -Xmx2g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "${common[@]}" -module-name authentication_release -language-version 1.9 -api-version 1.9 \
  -Xplugin="$k/kotlin-annotation-processing-embeddable/$kv/kotlin-annotation-processing-embeddable-$kv.jar" \
  -P "plugin:$o:aptMode=stubsAndApt" -P "plugin:$o:sources=$t/generated-sources/kapt" -P "plugin:$o:classes=$t/kapt/classes" \
  -P "plugin:$o:stubs=$t/kapt/stubs" "${apargs[@]}" -d "$t/kapt/out" $files 2>&1 | grep -v '^warning' || true
# The tree already holds most adapters: only the ones it lacks are compiled, as a module of their own (the app's
# module file in target/classes stays as the main compile wrote it).
gen=$(cd "$t/generated-sources/kapt" && find . -name '*.kt')
gen=$(for f in $gen; do [ -f "$t/built-src/$f" ] || echo "$t/generated-sources/kapt/$f"; done)
[ -n "$gen" ] || exit 0
java -Xmx2g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "${common[@]}" -module-name moshi_adapters -Xfriend-paths="$t/classes" -d "$t/classes" $gen
