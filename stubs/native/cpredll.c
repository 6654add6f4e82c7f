/*
 * Replacement for the native library "cpredll" of the C header importer (loaded by
 * com.ibm.mqao.mqab.importers.c.metamodel.JPre): C preprocessing, handed on to the machine's C
 * preprocessor (cpp).
 *
 * Preprocess(dir, sourceFile, outputFile, includeDirs, defines, headers):
 *   writes sourceFile with one #include line for each entry of the last vector that names a file
 *   (relative to dir; other entries, such as the messages of an earlier run, are left out), then
 *   runs
 *     cpp -I<dir> -I<include dir>... -D<define>... sourceFile -o outputFile
 *   An include entry may hold several directories separated by ';'. A define is "NAME" or
 *   "NAME=VALUE". Each message the preprocessor prints is added to the last vector, after the
 *   header names. A stale outputFile is removed first, so a failed run leaves none.
 * getFilesForDirectory(dir, files):
 *   adds the names of the header files (.h, .hpp, .H, .HPP) of dir to files, sorted, and
 *   returns files.
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/wait.h>
#include <unistd.h>

static jmethodID vSize, vElementAt, vAddElement;

static int vectorMethods(JNIEnv *env)
{
	jclass vc = (*env)->FindClass(env, "java/util/Vector");
	if (vc == NULL)
		return 0;
	vSize = (*env)->GetMethodID(env, vc, "size", "()I");
	vElementAt = (*env)->GetMethodID(env, vc, "elementAt", "(I)Ljava/lang/Object;");
	vAddElement = (*env)->GetMethodID(env, vc, "addElement", "(Ljava/lang/Object;)V");
	(*env)->DeleteLocalRef(env, vc);
	return vSize != NULL && vElementAt != NULL && vAddElement != NULL;
}

/* Returns a malloc'd copy of the Java string, or NULL for a null string. */
static char *cstring(JNIEnv *env, jstring s)
{
	const char *u;
	char *c;
	if (s == NULL)
		return NULL;
	u = (*env)->GetStringUTFChars(env, s, NULL);
	if (u == NULL)
		return NULL;
	c = strdup(u);
	(*env)->ReleaseStringUTFChars(env, s, u);
	return c;
}

static int vsize(JNIEnv *env, jobject v)
{
	return v == NULL ? 0 : (*env)->CallIntMethod(env, v, vSize);
}

/* Element i of a Vector of Strings as a malloc'd C string ("" for a null element). */
static char *velement(JNIEnv *env, jobject v, int i)
{
	jobject o = (*env)->CallObjectMethod(env, v, vElementAt, i);
	char *c = cstring(env, (jstring) o);
	if (o != NULL)
		(*env)->DeleteLocalRef(env, o);
	return c != NULL ? c : strdup("");
}

static void vadd(JNIEnv *env, jobject v, const char *text)
{
	jstring s;
	if (v == NULL)
		return;
	s = (*env)->NewStringUTF(env, text);
	if (s == NULL)
		return;
	(*env)->CallVoidMethod(env, v, vAddElement, s);
	(*env)->DeleteLocalRef(env, s);
}

static char *joinPath(const char *dir, const char *name)
{
	char *p = malloc(strlen(dir) + strlen(name) + 2);
	if (name[0] == '/' || dir[0] == '\0')
		strcpy(p, name);
	else
		sprintf(p, "%s%s%s", dir, dir[strlen(dir) - 1] == '/' ? "" : "/", name);
	return p;
}

/* Appends prefix+value to the NULL-terminated argument list *argv of *argc entries. */
static void addArg(char ***argv, int *argc, const char *prefix, const char *value)
{
	char *p = malloc(strlen(prefix) + strlen(value) + 1);
	sprintf(p, "%s%s", prefix, value);
	*argv = realloc(*argv, (*argc + 2) * sizeof(char *));
	(*argv)[(*argc)++] = p;
	(*argv)[*argc] = NULL;
}

JNIEXPORT void JNICALL Java_com_ibm_mqao_mqab_importers_c_metamodel_JPre_Preprocess(
	JNIEnv *env, jobject self, jstring jdir, jstring jsource, jstring joutput,
	jobject includes, jobject defines, jobject files)
{
	char *dir, *source, *output, **argv = NULL, msg[1024], line[4096];
	int nfiles, nincs, ndefs, argc = 0, i, fds[2], status, len = 0;
	FILE *f;
	pid_t pid;
	ssize_t n;
	char c;

	if (!vectorMethods(env))
		return;
	dir = cstring(env, jdir);
	source = cstring(env, jsource);
	output = cstring(env, joutput);
	if (dir == NULL)
		dir = strdup("");
	if (source == NULL || output == NULL) {
		vadd(env, files, "Preprocess: no source or output file given");
		free(dir); free(source); free(output);
		return;
	}
	nfiles = vsize(env, files);
	nincs = vsize(env, includes);
	ndefs = vsize(env, defines);
	remove(output);

	f = fopen(source, "w");
	if (f == NULL) {
		snprintf(msg, sizeof msg, "Preprocess: cannot write %s: %s", source, strerror(errno));
		vadd(env, files, msg);
		free(dir); free(source); free(output);
		return;
	}
	for (i = 0; i < nfiles; i++) {
		char *name = velement(env, files, i);
		char *path = joinPath(dir, name);
		struct stat st;
		if (name[0] != '\0' && stat(path, &st) == 0 && S_ISREG(st.st_mode))
			fprintf(f, "#include \"%s\"\n", path);
		free(path);
		free(name);
	}
	fclose(f);

	addArg(&argv, &argc, "cpp", "");
	addArg(&argv, &argc, "-fno-diagnostics-show-caret", "");
	if (dir[0] != '\0')
		addArg(&argv, &argc, "-I", dir);
	for (i = 0; i < nincs; i++) {
		char *entry = velement(env, includes, i), *part, *rest = entry;
		while ((part = strsep(&rest, ";")) != NULL)
			if (part[0] != '\0')
				addArg(&argv, &argc, "-I", part);
		free(entry);
	}
	for (i = 0; i < ndefs; i++) {
		char *def = velement(env, defines, i);
		if (def[0] != '\0')
			addArg(&argv, &argc, "-D", def);
		free(def);
	}
	addArg(&argv, &argc, source, "");
	addArg(&argv, &argc, "-o", "");
	addArg(&argv, &argc, output, "");

	if (pipe(fds) != 0) {
		vadd(env, files, "Preprocess: cannot start the C preprocessor");
	} else if ((pid = fork()) == 0) {
		dup2(fds[1], 2);
		close(fds[0]);
		close(fds[1]);
		execvp(argv[0], argv);
		fprintf(stderr, "Preprocess: cannot run %s: %s\n", argv[0], strerror(errno));
		_exit(127);
	} else {
		close(fds[1]);
		/* every line the preprocessor prints is one entry of the error vector */
		while ((n = read(fds[0], &c, 1)) > 0 || (n < 0 && errno == EINTR)) {
			if (n < 0)
				continue;
			if (c == '\n' || len == (int) sizeof line - 1) {
				line[len] = '\0';
				if (len > 0)
					vadd(env, files, line);
				len = 0;
			}
			if (c != '\n')
				line[len++] = c;
		}
		if (len > 0) {
			line[len] = '\0';
			vadd(env, files, line);
		}
		close(fds[0]);
		if (pid < 0)
			vadd(env, files, "Preprocess: cannot start the C preprocessor");
		else
			waitpid(pid, &status, 0);
	}
	for (i = 0; i < argc; i++)
		free(argv[i]);
	free(argv);
	free(dir); free(source); free(output);
}

static int isHeader(const char *name)
{
	static const char *ext[] = { ".h", ".hpp", ".H", ".HPP" };
	size_t n = strlen(name), i;
	for (i = 0; i < sizeof ext / sizeof ext[0]; i++) {
		size_t e = strlen(ext[i]);
		if (n > e && strcmp(name + n - e, ext[i]) == 0)
			return 1;
	}
	return 0;
}

static int byName(const void *a, const void *b)
{
	return strcmp(*(char *const *) a, *(char *const *) b);
}

JNIEXPORT jobject JNICALL Java_com_ibm_mqao_mqab_importers_c_metamodel_JPre_getFilesForDirectory(
	JNIEnv *env, jobject self, jstring jdir, jobject files)
{
	char *dir, **names = NULL;
	int count = 0, cap = 0, i;
	DIR *d;
	struct dirent *e;
	struct stat st;

	if (!vectorMethods(env) || files == NULL)
		return files;
	dir = cstring(env, jdir);
	if (dir == NULL || (d = opendir(dir)) == NULL) {
		free(dir);
		return files;
	}
	while ((e = readdir(d)) != NULL) {
		char *path;
		if (!isHeader(e->d_name))
			continue;
		path = joinPath(dir, e->d_name);
		if (stat(path, &st) == 0 && S_ISREG(st.st_mode)) {
			if (count == cap)
				names = realloc(names, (cap = cap * 2 + 16) * sizeof(char *));
			names[count++] = strdup(e->d_name);
		}
		free(path);
	}
	closedir(d);
	qsort(names, count, sizeof(char *), byName);
	for (i = 0; i < count; i++) {
		vadd(env, files, names[i]);
		free(names[i]);
	}
	free(names);
	free(dir);
	return files;
}
