#!/usr/bin/env bash
# Lists the compiled classes that carry ARouter's @Route (run by Maven at process-classes): the
# ARouter stand-in reads target/classes/arouter-routes.txt at start.
set -euo pipefail
cd "$(dirname "$0")/../target/classes"
grep -rlF --include='*.class' 'Lcom/alibaba/android/arouter/facade/annotation/Route;' . |
  grep -v '^./com/alibaba/' | sed 's#^\./##; s#\.class$##; s#/#.#g' | sort > arouter-routes.txt
