#!/bin/bash
# Installs the Debian tools the build needs, when missing: aapt and the framework resources it
# compiles against, unzip for the AARs, and protoc for client.MessageProto.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || ! command -v protoc >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""
  [ "$(id -u)" = 0 ] || SUDO="sudo"
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q --no-install-recommends aapt android-framework-res unzip protobuf-compiler
fi
