#!/usr/bin/env bash
# The Android side of the Maven build (called by the pom in generate-sources with the target directory):
# the sources in the build (src/main/java less left-out.txt), the AARs' classes on the class path, the
# resources linked by Debian's aapt into R classes and target/resources.ap_, and Robolectric's test config.
set -euo pipefail
T=$1
ROOT=$(pwd)

# The first commit's sources that compile: every file under src/main/java except those in left-out.txt.
rm -rf "$T/src" && mkdir -p "$T/src"
sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' left-out.txt | sort -u > "$T/left-out.sorted"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' | sort) \
  | comm -23 - "$T/left-out.sorted" > "$T/sources.txt"
sed 's|^src/main/java/||' "$T/sources.txt" | (cd src/main/java && xargs -r cp --parents -t "$T/src")

# Each AAR unpacked once; its classes (and libs/*.jar) go where Kotlin, javac and surefire see them, with the
# .kotlin_module files through which Kotlin finds the libraries' top-level functions (viewModelScope, navArgs ...).
mkdir -p "$T/aar" "$T/classes"
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  [ -f "$d/.unpacked" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' || true
    unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
  done
  touch "$d/.unpacked"
done
# Classes compiled from the project by an earlier build go, so that a file left out now isn't seen through them.
for d in "$T"/aar/*/; do
  [ -f "$d/.files" ] && continue
  for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -Z1 "$j"; fi; done > "$d/.files"
done
cat "$T"/aar/*/.files | sort -u > "$T/aar-files.txt"
(cd "$T/classes" && find . -type f | sed 's|^\./||' | sort | comm -23 - "$T/aar-files.txt" | xargs -r -d '\n' rm -f)

# The framework table to link against: resources.arsc and manifest of android-all 14 (see BUILD-NOTES).
FW="$T/framework/android.apk"
if [ ! -f "$FW" ]; then
  rm -rf "$T/framework/fw" && mkdir -p "$T/framework/fw"
  unzip -q -o "$T/framework/android-all-res.jar" resources.arsc AndroidManifest.xml -d "$T/framework/fw"
  (cd "$T/framework/fw" && zip -q -0 ../android.apk resources.arsc AndroidManifest.xml)
fi

python3 "$ROOT/build/android_res.py" "$T"

# What the data binding compiler writes beside the R classes: androidx.databinding.DataBindingComponent, the
# interface that ViewDataBinding and DataBindingUtil name. The app binds no component adapters, so it is empty.
mkdir -p "$T/generated-sources/r/androidx/databinding"
printf 'package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n' \
  > "$T/generated-sources/r/androidx/databinding/DataBindingComponent.java"

# And the app-level mapper that DataBindingUtil loads: it merges the mappers of the app and of its components
# module (each adds the mappers it depends on) that are in the build.
{
  printf 'package androidx.databinding;\n\npublic class DataBinderMapperImpl extends MergedDataBinderMapper {\n    DataBinderMapperImpl() {\n'
  for m in nl/brasario/auctionplatform com/brasario/components; do
    if grep -qx "src/main/java/$m/DataBinderMapperImpl.java" "$T/sources.txt"; then
      printf '        addMapper(new %s.DataBinderMapperImpl());\n' "${m//\//.}"
    fi
  done
  printf '    }\n}\n'
} > "$T/generated-sources/r/androidx/databinding/DataBinderMapperImpl.java"
