#!/usr/bin/env python3
"""Finds the files of pending/ that compile with the build, in a copy of the checkout.

    python3 build/pending-in.py [COPY_DIR]      (default /tmp/pending-in)

Copies the checkout (without .git) to COPY_DIR, moves all of pending/src/main/java into
src/main/java there, and compiles (mvn -B -o -q clean compile) again and again, each time putting back
the pending files that had errors, until the build is green. Prints the pending files that came
in; move those in the checkout with `git mv`. The checkout itself is not changed.
"""
import os, re, subprocess, sys

here = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
copy = sys.argv[1] if len(sys.argv) > 1 else '/tmp/pending-in'
subprocess.run(['rsync', '-a', '--delete', '--exclude', '.git', here + '/', copy + '/'], check=True)
src, pend = copy + '/src/main/java', copy + '/pending/src/main/java'
waiting = set()
for d, _, files in os.walk(pend):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), pend)
        os.makedirs(os.path.dirname(os.path.join(src, rel)), exist_ok=True)
        os.rename(os.path.join(pend, rel), os.path.join(src, rel))
        waiting.add(rel)
back = set()
while True:
    # clean each round: classes compiled in an earlier round would otherwise satisfy javac's class path
    run = subprocess.run(['mvn', '-B', '-o', '-q', 'clean', 'compile'], cwd=copy, capture_output=True, text=True)
    if run.returncode == 0:
        break
    failed = set(re.findall(r'^\[ERROR\] (?:file://)?' + re.escape(src) + r'/(\S+?\.(?:kt|java))',
                            run.stdout + run.stderr, re.M))
    if not failed or not failed <= waiting:
        sys.exit('the build itself fails:\n' + (run.stdout + run.stderr)[-3000:])
    for rel in failed:
        os.makedirs(os.path.dirname(os.path.join(pend, rel)), exist_ok=True)
        os.rename(os.path.join(src, rel), os.path.join(pend, rel))
        waiting.discard(rel)
        back.add(rel)
print('\n'.join(sorted(waiting)))
