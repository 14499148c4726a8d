#!/bin/sh
# Builds the native engine stand-in: every stubs/native/*.c into one shared library.
# Usage: build.sh <java.home> <output file>
set -e
JAVA_HOME_DIR="$1"
OUT="$2"
DIR="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$(dirname "$OUT")"
exec gcc -shared -fPIC -O2 -Wall -Wno-unused-parameter \
    -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" -I"$DIR" \
    -o "$OUT" "$DIR"/*.c -lm
