#!/usr/bin/env bash
# Build step, run by pom.xml at generate-sources with the AARs ':'-joined: unpacks each AAR, puts
# its classes into target/classes, and has Debian's aapt build R and the resources apk that
# Robolectric reads.
set -e
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/classes target/test-classes/com/android/tools
n=0
res=()
packages=()
IFS=: read -ra files <<< "$1"
for aar in "${files[@]}"; do
    n=$((n + 1))
    mkdir target/aar/$n
    (cd target/aar/$n && jar xf "$aar")
    if [ -f target/aar/$n/classes.jar ]; then (cd target/classes && jar xf ../aar/$n/classes.jar); fi
    if [ -d target/aar/$n/res ]; then res+=(-S target/aar/$n/res); fi
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/$n/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/resources.ap_
javac -Xlint:-options -source 8 -target 8 -d target/classes $(find target/gen -name R.java)
echo "android_resource_apk=$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
