#!/usr/bin/env bash
# Starts the backend stand-in, then the app in its host (Robolectric) signed in as a seeded user:
#   ./run.sh [username]        (default alice; PORT=8080 by default)
# It prints what the dashboard shows and writes the screen to target/dashboard.png.
set -e
cd "$(dirname "$0")"
user="${1:-alice}"
port="${PORT:-8080}"
java stubs/server/BackendServer.java --port "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 100); do
    (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
    sleep 0.2
done
mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dsimplymoney.user="$user" \
    -Dsimplymoney.server="http://127.0.0.1:$port/" -Dsimplymoney.screenshot="$PWD/target/dashboard.png"
