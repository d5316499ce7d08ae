#!/usr/bin/env bash
# Starts the app's backend on this machine: PostgreSQL 15 (making the role and database when
# missing), then Parse Server on 127.0.0.1:1337/parse in the background; waits for /parse/health.
set -euo pipefail
cd "$(dirname "$0")"
curl -fs http://127.0.0.1:1337/parse/health >/dev/null 2>&1 && { echo "parse-server already up"; exit 0; }
pg_lsclusters -h | grep -q '^15 *main .*online' || pg_ctlcluster 15 main start
su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='parse'\"" | grep -q 1 \
  || su postgres -c "psql -c \"CREATE ROLE parse LOGIN PASSWORD 'parse'\" -c 'CREATE DATABASE parse OWNER parse'"
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund
# uploaded files are kept under ./files/galnotia/
nohup node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &
echo $! > parse-server.pid
for i in $(seq 1 120); do
  curl -fs http://127.0.0.1:1337/parse/health >/dev/null && { echo "parse-server up (pid $(cat parse-server.pid))"; exit 0; }
  sleep 0.5
done
echo "parse-server failed to start"; tail -50 parse-server.log; exit 1
