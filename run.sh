#!/usr/bin/env bash
# Starts the app: the stub backend on this machine, then the launcher activity (LoginActivity) in Robolectric.
cd "$(dirname "$0")" && mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
