#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs onto the class path and makes
# R.java plus the resource apk with Debian's aapt, and the test_config.properties Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=${1:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/aar-x" "$target/generated-sources/r"
res_args=() pkgs=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$target/aar-x/$name"
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
  for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/*' >/dev/null 2>&1 || true; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -e "$target/aars/$name.aar" ] && continue
  dir="$target/aar-x/test-$name"
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/aar-test-classes" -x 'META-INF/*' >/dev/null 2>&1 || true
done
extra=$(IFS=:; echo "${pkgs[*]}")
# Assets: the project's own, plus the key stores of the backend stand-in's mutual TLS (made once with keytool).
repo=${2:-$HOME/.m2/repository}
assets="$target/assets"
mkdir -p "$assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets/"
if [ ! -f "$assets/client.p12" ] || [ ! -f "$target/backend-keys/server.p12" ]; then
  bash stubs/backend/make-keys.sh "$assets" "$target/backend-keys/server.p12" \
    "$(ls "$repo"/org/bouncycastle/bcprov-jdk18on/*/bcprov-jdk18on-*.jar | sort -V | tail -1)"
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$fw" --extra-packages "$extra" -A "$assets" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The project has its own Manifest.java (the permission class): keep that one.
rm -f "$target/generated-sources/r/com/galrolin/merchantForAndroid/Manifest.java"
# One hosts file a test fork: the app's host names pointed at that fork's backend stand-in (subnet.N).
subnet=${3:-127.0.1}
for n in 1 2 3 4 5 6 7 8; do
  sed "s/^127\.0\.0\.1 /$subnet.$n /" stubs/backend/hosts > "$target/hosts-$n"
done
cfg="$target/generated-test-resources/aapt/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galrolin.merchantForAndroid
P
