#!/bin/bash
# Compiles src/main/res and the manifest with Debian's aapt against framework-res ($1): R.java for the
# app, its two library packages and each AAR that has resources, and the resource package that
# Robolectric loads (target/resources.ap_).
set -e
res=() packages=com.ixletro.engine:com.quanevan.bslibrary
while read -r dir package; do
  res+=(-S "$dir"); packages=$packages:$package
done < <(bash build/unpack.sh target/aars target/classes)
[ -d src/main/assets ] && res+=(-A src/main/assets)
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$1" -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$packages"
