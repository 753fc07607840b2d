#!/usr/bin/env bash
# Starts the stand-in for the vendor's servers (VendorServer.java) on port 443 of this machine,
# with a new certificate for the host names of stubs/hosts, in place of one already running.
set -euo pipefail
cd "$(dirname "$0")/.."
listening() { (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
pkill -f 'java stubs/VendorServer.java' || true
for i in $(seq 50); do listening || break; sleep 0.2; done
mkdir -p stubs/run
rm -f stubs/run/keystore.p12
names=$(grep -v localhost stubs/hosts | tr ' ' '\n' | grep '\.example$' | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias vendor -keyalg RSA -keysize 2048 -validity 30 -dname "CN=vendor stand-in" \
    -ext "SAN=$names" -keystore stubs/run/keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit
nohup java stubs/VendorServer.java > stubs/run/server.log 2>&1 &
for i in $(seq 100); do listening && exit 0; sleep 0.2; done
echo "the vendor stand-in did not start" >&2
cat stubs/run/server.log >&2
exit 1
