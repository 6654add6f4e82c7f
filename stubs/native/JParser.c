/*
 * Replacement for the native library "JParser" of the C header importer (loaded by
 * com.ibm.mqao.mqab.importers.c.metamodel.JParser): C declaration scanning.
 *
 * CScan(fileName, owner, app) reads a preprocessed C file (the output of cpp, with its line
 * markers) and builds the importer's metamodel through the Java methods of JParser and of the
 * metamodel classes:
 *   - struct, union and enum types through JParser.createType ("structure type", "union type",
 *     "enumerate type"), their members through createCUsage / createUnionCase with
 *     StructType.addMember, UnionCase.setUsage, UnionType.addMember, EnumType.addEnumerator;
 *   - the built-in types through createType, by the names it knows (long long is taken as long,
 *     unsigned long long as unsigned long, _Bool as int);
 *   - typedefs as Alias objects with their usage;
 *   - functions through JParser.addCOperation, their return and parameters through
 *     createCUsage, COperation.setReturn / addParameter, createRule / addRule, and then
 *     COperation.importToCApplication(app), which adds the function and the types it uses;
 *   - syntax errors through createParseError / ParseError.append / addParseError, warnings
 *     through createParseWarning / addParseWarning.
 * Every type, typedef and function declared in a file that is not a system header is added to
 * app; declarations of system headers are read only to know their types. A usage of a typedef
 * takes the typedef's type, pointers and array dimensions; a usage of an enum type is an int. A
 * pointer to a function is a usage of its return type with usage pointers (int (*cb)(int) gives
 * type int, one usage pointer).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

#define PKG "com/ibm/mqao/mqab/importers/c/metamodel/"
#define MAXDIMS 8

enum { T_EOF, T_ID, T_NUM, T_STR, T_CHR, T_PUNCT };
enum { K_PRIM, K_STRUCT, K_UNION, K_ENUM };

typedef struct {
	int kind;
	char *text;
	int line;
	int file;
} Tok;

typedef struct Type Type;

typedef struct {
	char *name;
	Type *type;
	int ptrs;   /* type pointers: char **p gives 2 */
	int uptrs;  /* usage pointers: int (*f)(int) gives 1 */
	int dims[MAXDIMS];
	int ndims;
} Decl;

struct Type {
	int kind;
	char *name;          /* tag or built-in name; NULL until an anonymous type is named */
	Decl *mem;
	int nmem, cmem;
	char **enums;
	int nenum, cenum;
	int defined;
	jobject obj;         /* global reference once created */
	Type *next;
};

typedef struct Named {
	char *name;
	Decl d;              /* typedef: type, pointers, dimensions */
	long value;          /* enumerator constant */
	int user;
	struct Named *next;
} Named;

typedef struct Func {
	char *name;
	Decl ret;
	Decl *parms;
	int nparms;
	struct Func *next;
} Func;

typedef struct Item {    /* a user declaration, in file order */
	Type *type;
	Named *tdef;
	Func *func;
	struct Item *next;
} Item;

typedef struct Block {
	struct Block *next;
	long long align;
} Block;

/* state of one scan */
static JNIEnv *env;
static jobject parser, owner, app;
static Tok *toks;
static int ntoks, ctoks, pos;
static char **files;
static int *sysfile;
static int nfiles;
static Type *types;
static Named *typedefs, *consts;
static Func *funcs;
static Item *items, *lastItem;
static Block *blocks;
static int anonCount;
static int failed;       /* a Java exception is pending */

static Type prims[] = {
	{ K_PRIM, "void" }, { K_PRIM, "char" }, { K_PRIM, "unsigned char" },
	{ K_PRIM, "short" }, { K_PRIM, "unsigned short" }, { K_PRIM, "int" },
	{ K_PRIM, "unsigned int" }, { K_PRIM, "long" }, { K_PRIM, "unsigned long" },
	{ K_PRIM, "float" }, { K_PRIM, "double" }, { K_PRIM, "long double" }
};
#define NPRIMS ((int) (sizeof prims / sizeof prims[0]))

/* ---------------------------------------------------------------- memory */

static void *alloc(size_t n)
{
	Block *b = calloc(1, sizeof(Block) + n);
	b->next = blocks;
	blocks = b;
	return b + 1;
}

static char *dup(const char *s, size_t n)
{
	char *c = alloc(n + 1);
	memcpy(c, s, n);
	c[n] = '\0';
	return c;
}

static void freeAll(void)
{
	while (blocks != NULL) {
		Block *b = blocks;
		blocks = b->next;
		free(b);
	}
	free(toks);
	free(files);
	free(sysfile);
	toks = NULL; files = NULL; sysfile = NULL;
	ntoks = ctoks = nfiles = pos = anonCount = failed = 0;
	types = NULL; typedefs = consts = NULL; funcs = NULL; items = lastItem = NULL;
}

/* ---------------------------------------------------------------- Java calls */

static jmethodID method(const char *cls, const char *name, const char *sig)
{
	jclass c = (*env)->FindClass(env, cls);
	jmethodID m;
	if (c == NULL) {
		failed = 1;
		return NULL;
	}
	m = (*env)->GetMethodID(env, c, name, sig);
	(*env)->DeleteLocalRef(env, c);
	if (m == NULL)
		failed = 1;
	return m;
}

static jobject callObject(jobject obj, const char *cls, const char *name, const char *sig, ...)
{
	va_list a;
	jmethodID m;
	jobject r;
	if (failed)
		return NULL;
	m = method(cls, name, sig);
	if (m == NULL)
		return NULL;
	va_start(a, sig);
	r = (*env)->CallObjectMethodV(env, obj, m, a);
	va_end(a);
	if ((*env)->ExceptionCheck(env))
		failed = 1;
	return r;
}

static void callVoid(jobject obj, const char *cls, const char *name, const char *sig, ...)
{
	va_list a;
	jmethodID m;
	if (failed)
		return;
	m = method(cls, name, sig);
	if (m == NULL)
		return;
	va_start(a, sig);
	(*env)->CallVoidMethodV(env, obj, m, a);
	va_end(a);
	if ((*env)->ExceptionCheck(env))
		failed = 1;
}

static jstring jstr(const char *s)
{
	return failed ? NULL : (*env)->NewStringUTF(env, s);
}

static void drop(jobject o)
{
	if (o != NULL)
		(*env)->DeleteLocalRef(env, o);
}

/* Reports an error (or a warning) at token t, unless t lies in a system header. */
static void report(int warning, const Tok *t, const char *fmt, ...)
{
	char title[512], text[512];
	const char *file, *slash;
	jstring js;
	jobject e;
	va_list a;

	if (failed || t->file < 0 || sysfile[t->file])
		return;
	file = files[t->file];
	slash = strrchr(file, '/');
	if (t->line > 0)
		snprintf(title, sizeof title, "%s in %s at line %d", warning ? "Warning" : "Syntax error",
			slash != NULL ? slash + 1 : file, t->line);
	else
		snprintf(title, sizeof title, "Error in %s", slash != NULL ? slash + 1 : file);
	va_start(a, fmt);
	vsnprintf(text, sizeof text, fmt, a);
	va_end(a);
	js = jstr(title);
	if (warning) {
		e = callObject(parser, PKG "JParser", "createParseWarning",
			"(Ljava/lang/String;)L" PKG "ParseWarning;", js);
		drop(js);
		js = jstr(text);
		callVoid(e, PKG "ParseWarning", "append", "(Ljava/lang/String;)V", js);
		callVoid(parser, PKG "JParser", "addParseWarning", "(L" PKG "ParseWarning;)V", e);
	} else {
		e = callObject(parser, PKG "JParser", "createParseError",
			"(Ljava/lang/String;)L" PKG "ParseError;", js);
		drop(js);
		js = jstr(text);
		callVoid(e, PKG "ParseError", "append", "(Ljava/lang/String;)V", js);
		callVoid(parser, PKG "JParser", "addParseError", "(L" PKG "ParseError;)V", e);
	}
	drop(js);
	drop(e);
}

/* ---------------------------------------------------------------- reading */

static int fileIndex(const char *name, int sys)
{
	int i;
	for (i = 0; i < nfiles; i++)
		if (strcmp(files[i], name) == 0) {
			sysfile[i] = sys;
			return i;
		}
	files = realloc(files, (nfiles + 1) * sizeof(char *));
	sysfile = realloc(sysfile, (nfiles + 1) * sizeof(int));
	files[nfiles] = dup(name, strlen(name));
	sysfile[nfiles] = sys;
	return nfiles++;
}

static void addTok(int kind, const char *s, size_t n, int line, int file)
{
	if (ntoks == ctoks)
		toks = realloc(toks, (ctoks = ctoks * 2 + 1024) * sizeof(Tok));
	toks[ntoks].kind = kind;
	toks[ntoks].text = dup(s, n);
	toks[ntoks].line = line;
	toks[ntoks].file = file;
	ntoks++;
}

static void lex(const char *s, int file)
{
	static const char *puncts[] = { "...", "<<", ">>", "<=", ">=", "==", "!=", "&&", "||",
		"->", "++", "--" };
	int line = 1, bol = 1;
	size_t i;

	while (*s) {
		if (*s == '\n') {
			line++; bol = 1; s++;
			continue;
		}
		if (isspace((unsigned char) *s)) {
			s++;
			continue;
		}
		if (*s == '/' && s[1] == '*') {
			for (s += 2; *s && !(*s == '*' && s[1] == '/'); s++)
				if (*s == '\n')
					line++;
			if (*s)
				s += 2;
			continue;
		}
		if (*s == '/' && s[1] == '/') {
			while (*s && *s != '\n')
				s++;
			continue;
		}
		if (*s == '#' && bol) {
			/* a line marker "# 12 "file" flags" or another directive, which is skipped */
			const char *p = s + 1, *end = strchr(s, '\n');
			if (end == NULL)
				end = s + strlen(s);
			while (*p == ' ' || *p == '\t')
				p++;
			if (strncmp(p, "line", 4) == 0)
				p += 4;
			while (*p == ' ' || *p == '\t')
				p++;
			if (isdigit((unsigned char) *p)) {
				int n = atoi(p);
				const char *q = strchr(p, '"'), *r;
				if (q != NULL && q < end && (r = memchr(q + 1, '"', end - q - 1)) != NULL) {
					char *name = dup(q + 1, r - q - 1);
					const char *f;
					int sys = 0;
					for (f = r + 1; f < end; f++)
						if (*f == '3')
							sys = 1;
					file = fileIndex(name, sys);
				}
				line = n - 1;
			}
			s = end;
			continue;
		}
		bol = 0;
		if (isalpha((unsigned char) *s) || *s == '_' || *s == '$') {
			const char *b = s;
			while (isalnum((unsigned char) *s) || *s == '_' || *s == '$')
				s++;
			addTok(T_ID, b, s - b, line, file);
			continue;
		}
		if (isdigit((unsigned char) *s) || (*s == '.' && isdigit((unsigned char) s[1]))) {
			const char *b = s;
			while (isalnum((unsigned char) *s) || *s == '.' || *s == '_'
				|| ((*s == '+' || *s == '-') && strchr("eEpP", s[-1]) != NULL))
				s++;
			addTok(T_NUM, b, s - b, line, file);
			continue;
		}
		if (*s == '"' || *s == '\'') {
			const char *b = s;
			char q = *s++;
			while (*s && *s != q && *s != '\n') {
				if (*s == '\\' && s[1])
					s++;
				s++;
			}
			if (*s == q)
				s++;
			addTok(q == '"' ? T_STR : T_CHR, b, s - b, line, file);
			continue;
		}
		for (i = 0; i < sizeof puncts / sizeof puncts[0]; i++)
			if (strncmp(s, puncts[i], strlen(puncts[i])) == 0)
				break;
		if (i < sizeof puncts / sizeof puncts[0]) {
			addTok(T_PUNCT, s, strlen(puncts[i]), line, file);
			s += strlen(puncts[i]);
		} else {
			addTok(T_PUNCT, s, 1, line, file);
			s++;
		}
	}
	addTok(T_EOF, "end of file", 11, line, file);
}

/* ---------------------------------------------------------------- tokens */

static Tok *tok(void) { return &toks[pos]; }
static Tok *peek(int n) { return &toks[pos + n < ntoks ? pos + n : ntoks - 1]; }
static int is(const char *s) { return toks[pos].kind != T_EOF && strcmp(toks[pos].text, s) == 0; }
static int isAt(int n, const char *s) { return peek(n)->kind != T_EOF && strcmp(peek(n)->text, s) == 0; }
static void next(void) { if (toks[pos].kind != T_EOF) pos++; }
static int userTok(void) { return toks[pos].file >= 0 && !sysfile[toks[pos].file]; }

static int accept(const char *s)
{
	if (!is(s))
		return 0;
	next();
	return 1;
}

/* Skips a balanced (...), [...] or {...} starting at the current token. */
static void skipBalanced(void)
{
	int depth = 0;
	do {
		if (is("(") || is("[") || is("{"))
			depth++;
		else if (is(")") || is("]") || is("}"))
			depth--;
		next();
	} while (depth > 0 && tok()->kind != T_EOF);
}

/* Skips GNU and Microsoft decorations: __attribute__((...)), __asm__(...), __declspec(...). */
static void skipDecorations(void)
{
	for (;;) {
		if (is("__attribute__") || is("__attribute") || is("__asm__") || is("__asm")
			|| is("asm") || is("__declspec") || is("_Alignas") || is("__alignas")) {
			next();
			if (is("("))
				skipBalanced();
		} else
			return;
	}
}

/* ---------------------------------------------------------------- symbols */

static Named *findNamed(Named *list, const char *name)
{
	for (; list != NULL; list = list->next)
		if (strcmp(list->name, name) == 0)
			return list;
	return NULL;
}

static Type *prim(const char *name)
{
	int i;
	for (i = 0; i < NPRIMS; i++)
		if (strcmp(prims[i].name, name) == 0)
			return &prims[i];
	return NULL;
}

static void addItem(Type *t, Named *td, Func *f)
{
	Item *it = alloc(sizeof(Item));
	it->type = t; it->tdef = td; it->func = f;
	if (lastItem != NULL)
		lastItem->next = it;
	else
		items = it;
	lastItem = it;
}

static Type *newType(int kind, const char *name)
{
	Type *t = alloc(sizeof(Type));
	t->kind = kind;
	t->name = name != NULL ? dup(name, strlen(name)) : NULL;
	t->next = types;
	types = t;
	return t;
}

static Type *findTag(int kind, const char *name)
{
	Type *t;
	for (t = types; t != NULL; t = t->next)
		if (t->name != NULL && t->kind == kind && strcmp(t->name, name) == 0)
			return t;
	return NULL;
}

static void addMember(Type *t, const Decl *d)
{
	if (t->nmem == t->cmem) {
		Decl *m = alloc((t->cmem = t->cmem * 2 + 8) * sizeof(Decl));
		if (t->nmem > 0)
			memcpy(m, t->mem, t->nmem * sizeof(Decl));
		t->mem = m;
	}
	t->mem[t->nmem++] = *d;
}

/* ---------------------------------------------------------------- constant expressions */

static int expr(long *v);

static int primary(long *v)
{
	Tok *t = tok();
	if (t->kind == T_NUM) {
		char *end;
		*v = strtol(t->text, &end, 0);
		next();
		while (*end == 'u' || *end == 'U' || *end == 'l' || *end == 'L')
			end++;
		return *end == '\0';
	}
	if (t->kind == T_CHR) {
		*v = t->text[1] == '\\' ? (t->text[2] == 'n' ? '\n' : t->text[2] == '0' ? 0 : t->text[2])
			: t->text[1];
		next();
		return 1;
	}
	if (t->kind == T_ID) {
		Named *c = findNamed(consts, t->text);
		next();
		if (c == NULL)
			return 0;
		*v = c->value;
		return 1;
	}
	if (accept("(")) {
		int ok = expr(v);
		return accept(")") && ok;
	}
	return 0;
}

static int unary(long *v)
{
	if (accept("-")) { int ok = unary(v); *v = -*v; return ok; }
	if (accept("+")) return unary(v);
	if (accept("~")) { int ok = unary(v); *v = ~*v; return ok; }
	if (accept("!")) { int ok = unary(v); *v = !*v; return ok; }
	return primary(v);
}

/* binary operators by precedence, lowest first */
static const char *levels[][4] = {
	{ "||" }, { "&&" }, { "|" }, { "^" }, { "&" }, { "==", "!=" },
	{ "<", ">", "<=", ">=" }, { "<<", ">>" }, { "+", "-" }, { "*", "/", "%" }
};

static int binary(int level, long *v)
{
	int ok, i;
	if (level == (int) (sizeof levels / sizeof levels[0]))
		return unary(v);
	ok = binary(level + 1, v);
	for (;;) {
		const char *op = NULL;
		long r;
		for (i = 0; i < 4 && levels[level][i] != NULL; i++)
			if (is(levels[level][i]))
				op = levels[level][i];
		if (op == NULL)
			return ok;
		next();
		ok &= binary(level + 1, &r);
		if (!strcmp(op, "||")) *v = *v || r;
		else if (!strcmp(op, "&&")) *v = *v && r;
		else if (!strcmp(op, "|")) *v |= r;
		else if (!strcmp(op, "^")) *v ^= r;
		else if (!strcmp(op, "&")) *v &= r;
		else if (!strcmp(op, "==")) *v = *v == r;
		else if (!strcmp(op, "!=")) *v = *v != r;
		else if (!strcmp(op, "<")) *v = *v < r;
		else if (!strcmp(op, ">")) *v = *v > r;
		else if (!strcmp(op, "<=")) *v = *v <= r;
		else if (!strcmp(op, ">=")) *v = *v >= r;
		else if (!strcmp(op, "<<")) *v <<= r;
		else if (!strcmp(op, ">>")) *v >>= r;
		else if (!strcmp(op, "+")) *v += r;
		else if (!strcmp(op, "-")) *v -= r;
		else if (!strcmp(op, "*")) *v *= r;
		else if (r == 0) ok = 0;
		else if (!strcmp(op, "/")) *v /= r;
		else *v %= r;
	}
}

static int expr(long *v)
{
	int ok = binary(0, v);
	if (accept("?")) {
		long a, b;
		ok &= expr(&a);
		ok &= accept(":");
		ok &= expr(&b);
		*v = *v ? a : b;
	}
	return ok;
}

/* Evaluates the constant expression up to (not including) the closing token at depth 0:
   ']' for a dimension, ',' or '}' for an enumerator, ',' or ';' for a bit field. */
static int constant(long *v)
{
	int start = pos, ok = expr(v), depth = 0;
	if (!(is("]") || is(",") || is("}") || is(";")))
		ok = 0;
	pos = start;
	while (tok()->kind != T_EOF && !(depth == 0 && (is("]") || is(",") || is("}") || is(";")))) {
		if (is("(") || is("["))
			depth++;
		else if (is(")") || is("]"))
			depth--;
		next();
	}
	return ok;
}

/* ---------------------------------------------------------------- declarations */

typedef struct {
	int isTypedef;
	Type *type;     /* struct, union, enum or a typedef's type */
	Decl base;      /* pointers and dimensions a typedef brings */
	int nvoid, nchar, nshort, nint, nlong, nfloat, ndouble, nsigned, nunsigned, nbool, any;
} Spec;

typedef struct {
	Decl d;
	int isFunc;
	Decl *parms;
	int nparms;
	int variadic;
	Tok *at;
} Dcl;

static int specifiers(Spec *s);
static int declarator(Dcl *d, int abstract);

static int typeKeyword(const char *w)
{
	static const char *kw[] = { "void", "char", "short", "int", "long", "float", "double",
		"signed", "__signed__", "__signed", "unsigned", "_Bool", "struct", "union", "enum",
		"_Complex", "__complex__", "__int128", "__int128_t", "__uint128_t", NULL };
	int i;
	for (i = 0; kw[i] != NULL; i++)
		if (strcmp(w, kw[i]) == 0)
			return 1;
	return 0;
}

static int ignoredKeyword(const char *w)
{
	static const char *kw[] = { "extern", "static", "auto", "register", "const", "volatile",
		"restrict", "__restrict", "__restrict__", "inline", "__inline", "__inline__",
		"_Noreturn", "__extension__", "_Thread_local", "__thread", "__const", "__volatile",
		"__volatile__", "_Atomic", "__cdecl", "_cdecl", "__stdcall", "_stdcall", "__far",
		"far", "__near", "near", "__pascal", "pascal", "__fastcall", "_far", "_near", NULL };
	int i;
	for (i = 0; kw[i] != NULL; i++)
		if (strcmp(w, kw[i]) == 0)
			return 1;
	return 0;
}

static int startsDeclaration(void)
{
	Tok *t = tok();
	return t->kind == T_ID && (typeKeyword(t->text) || ignoredKeyword(t->text)
		|| strcmp(t->text, "typedef") == 0 || findNamed(typedefs, t->text) != NULL
		|| strncmp(t->text, "__attribute", 11) == 0);
}

/* Reads the members of a struct or union body (after '{') up to and including '}'. */
static void members(Type *t)
{
	while (!is("}") && tok()->kind != T_EOF) {
		Spec s;
		if (accept(";"))
			continue;
		int r = specifiers(&s);
		if (r <= 0) {
			if (r == 0)
				report(0, tok(), "member declaration expected before '%s'", tok()->text);
			while (!is(";") && !is("}") && tok()->kind != T_EOF)
				if (is("(") || is("[") || is("{"))
					skipBalanced();
				else
					next();
			continue;
		}
		if (is(";")) {
			/* an unnamed struct or union member */
			Decl d;
			char name[32];
			memset(&d, 0, sizeof d);
			snprintf(name, sizeof name, "anonymous%d", ++anonCount);
			d.name = dup(name, strlen(name));
			d.type = s.type != NULL ? s.type : prim("int");
			addMember(t, &d);
			next();
			continue;
		}
		for (;;) {
			Dcl d;
			long width;
			int start = pos;
			if (!declarator(&d, 1))
				break;
			if (d.d.name == NULL && !is(":")) {
				pos = start;
				report(0, tok(), "member name expected before '%s'", tok()->text);
				break;
			}
			if (accept(":"))
				constant(&width);
			skipDecorations();
			if (d.d.name != NULL) {
				int i;
				d.d.type = s.type;
				d.d.ptrs += s.base.ptrs;
				d.d.uptrs += s.base.uptrs + (d.isFunc ? 1 : 0);
				for (i = 0; i < s.base.ndims && d.d.ndims < MAXDIMS; i++)
					d.d.dims[d.d.ndims++] = s.base.dims[i];
				addMember(t, &d.d);
			}
			if (!accept(","))
				break;
		}
		if (!accept(";")) {
			report(0, tok(), "expected ';' before '%s'", tok()->text);
			while (!is(";") && !is("}") && tok()->kind != T_EOF)
				next();
			accept(";");
		}
	}
	if (!accept("}"))
		report(0, tok(), "expected '}' at end of input");
}

static Type *structOrUnion(int kind)
{
	Type *t = NULL;
	Tok *at = tok();
	next();
	skipDecorations();
	if (tok()->kind == T_ID) {
		t = findTag(kind, tok()->text);
		if (t == NULL) {
			t = newType(kind, tok()->text);
			if (userTok())
				addItem(t, NULL, NULL);
		}
		next();
		skipDecorations();
	}
	if (is("{")) {
		if (t == NULL) {
			t = newType(kind, NULL);
			if (userTok())
				addItem(t, NULL, NULL);
		} else if (t->defined) {
			report(0, at, "%s %s is defined again", kind == K_STRUCT ? "struct" : "union", t->name);
			t = newType(kind, t->name);
		}
		t->defined = 1;
		next();
		members(t);
		skipDecorations();
	} else if (t == NULL) {
		report(0, at, "%s name or body expected", kind == K_STRUCT ? "struct" : "union");
		return prim("int");
	}
	return t;
}

static Type *enumeration(void)
{
	Type *t = NULL;
	Tok *at = tok();
	long value = 0;
	next();
	skipDecorations();
	if (tok()->kind == T_ID) {
		t = findTag(K_ENUM, tok()->text);
		if (t == NULL) {
			t = newType(K_ENUM, tok()->text);
			if (userTok())
				addItem(t, NULL, NULL);
		}
		next();
	}
	if (accept("{")) {
		if (t == NULL) {
			t = newType(K_ENUM, NULL);
			if (userTok())
				addItem(t, NULL, NULL);
		}
		t->defined = 1;
		while (tok()->kind == T_ID) {
			Named *c = alloc(sizeof(Named));
			c->name = tok()->text;
			next();
			skipDecorations();
			if (accept("=") && !constant(&value))
				report(1, tok(), "the value of %s is not a constant; counted on from the one before",
					c->name);
			c->value = value++;
			c->next = consts;
			consts = c;
			if (t->nenum == t->cenum) {
				char **e = alloc((t->cenum = t->cenum * 2 + 8) * sizeof(char *));
				if (t->nenum > 0)
					memcpy(e, t->enums, t->nenum * sizeof(char *));
				t->enums = e;
			}
			t->enums[t->nenum++] = c->name;
			if (!accept(","))
				break;
		}
		if (!accept("}")) {
			report(0, tok(), "expected '}' in enum before '%s'", tok()->text);
			while (!is("}") && !is(";") && tok()->kind != T_EOF)
				next();
			accept("}");
		}
	} else if (t == NULL) {
		report(0, at, "enum name or body expected");
		return prim("int");
	}
	return t;
}

/* Reads declaration specifiers; returns 0 when none were found. */
static int specifiers(Spec *s)
{
	int typed;
	memset(s, 0, sizeof *s);
	for (;;) {
		Tok *t;
		const char *w;
		Named *td;
		skipDecorations();
		t = tok();
		w = t->text;
		if (t->kind != T_ID)
			break;
		if (strcmp(w, "typedef") == 0) {
			s->isTypedef = 1; s->any = 1; next();
		} else if (strcmp(w, "_Static_assert") == 0 || strcmp(w, "__typeof__") == 0
			|| strcmp(w, "typeof") == 0 || strcmp(w, "__typeof") == 0) {
			return 0;
		} else if (ignoredKeyword(w)) {
			s->any = 1; next();
			if (strcmp(w, "_Atomic") == 0 && is("("))
				skipBalanced();
		} else if (strcmp(w, "void") == 0) { s->nvoid++; s->any = 1; next(); }
		else if (strcmp(w, "char") == 0) { s->nchar++; s->any = 1; next(); }
		else if (strcmp(w, "short") == 0) { s->nshort++; s->any = 1; next(); }
		else if (strcmp(w, "int") == 0) { s->nint++; s->any = 1; next(); }
		else if (strcmp(w, "long") == 0) { s->nlong++; s->any = 1; next(); }
		else if (strcmp(w, "float") == 0) { s->nfloat++; s->any = 1; next(); }
		else if (strcmp(w, "double") == 0) { s->ndouble++; s->any = 1; next(); }
		else if (strcmp(w, "_Bool") == 0) { s->nbool++; s->any = 1; next(); }
		else if (strcmp(w, "__int128") == 0 || strcmp(w, "__int128_t") == 0) {
			s->nlong += 2; s->any = 1; next();
		} else if (strcmp(w, "__uint128_t") == 0) {
			s->nlong += 2; s->nunsigned++; s->any = 1; next();
		}
		else if (strcmp(w, "_Complex") == 0 || strcmp(w, "__complex__") == 0) { s->any = 1; next(); }
		else if (strncmp(w, "__signed", 8) == 0 || strcmp(w, "signed") == 0) {
			s->nsigned++; s->any = 1; next();
		} else if (strcmp(w, "unsigned") == 0) { s->nunsigned++; s->any = 1; next(); }
		else if (strcmp(w, "struct") == 0 || strcmp(w, "union") == 0) {
			s->type = structOrUnion(w[0] == 's' ? K_STRUCT : K_UNION);
			s->any = 1;
		} else if (strcmp(w, "enum") == 0) {
			s->type = enumeration();
			s->any = 1;
		} else if (s->type == NULL && !s->nvoid && !s->nchar && !s->nshort && !s->nint
			&& !s->nlong && !s->nfloat && !s->ndouble && !s->nsigned && !s->nunsigned
			&& !s->nbool && (td = findNamed(typedefs, w)) != NULL) {
			s->type = td->d.type;
			s->base = td->d;
			s->any = 1;
			next();
		} else if (s->type == NULL && strncmp(w, "__builtin_", 10) == 0) {
			/* a compiler's own type, such as __builtin_va_list: an untyped pointer */
			s->type = prim("void");
			s->base.ptrs = 1;
			s->any = 1;
			next();
		} else
			break;
	}
	typed = s->type != NULL || s->nvoid || s->nchar || s->nshort || s->nint || s->nlong
		|| s->nfloat || s->ndouble || s->nsigned || s->nunsigned || s->nbool;
	if (s->any && !typed && tok()->kind == T_ID && (peek(1)->kind == T_ID || isAt(1, "*"))) {
		/* "extern size_t f(void)" where size_t is not known */
		report(0, tok(), "unknown type name '%s'", tok()->text);
		return -1;
	}
	if (s->type == NULL) {
		const char *n;
		int u = s->nunsigned > 0;
		if (s->nvoid) n = "void";
		else if (s->nbool) n = "int";
		else if (s->nchar) n = u ? "unsigned char" : "char";
		else if (s->nfloat) n = "float";
		else if (s->ndouble) n = s->nlong ? "long double" : "double";
		else if (s->nshort) n = u ? "unsigned short" : "short";
		else if (s->nlong >= 1) n = u ? "unsigned long" : "long";
		else n = u ? "unsigned int" : "int";
		s->type = prim(n);
	}
	return s->any;
}

/* Reads a parameter list after '(' up to and including ')'; 0 after an error. */
static int parameters(Dcl *d)
{
	int cap = 0;
	if (is("void") && isAt(1, ")")) {
		next();
		next();
		return 1;
	}
	while (!is(")") && tok()->kind != T_EOF) {
		Spec s;
		Dcl p;
		int i, r;
		if (accept("...")) {
			d->variadic = 1;
			break;
		}
		r = specifiers(&s);
		if (r == 0) {
			if (tok()->kind == T_ID)
				report(0, tok(), "unknown type name '%s'", tok()->text);
			else
				report(0, tok(), "parameter type expected before '%s'", tok()->text);
		}
		if (r <= 0)
			return 0;
		if (!declarator(&p, 1))
			return 0;
		if (p.isFunc) {
			/* a parameter of function type is a pointer to a function */
			p.d.uptrs++;
		}
		p.d.type = s.type;
		p.d.ptrs += s.base.ptrs;
		p.d.uptrs += s.base.uptrs;
		for (i = 0; i < s.base.ndims && p.d.ndims < MAXDIMS; i++)
			p.d.dims[p.d.ndims++] = s.base.dims[i];
		if (d->nparms == cap) {
			Decl *n = alloc((cap = cap * 2 + 4) * sizeof(Decl));
			if (d->nparms > 0)
				memcpy(n, d->parms, d->nparms * sizeof(Decl));
			d->parms = n;
		}
		d->parms[d->nparms++] = p.d;
		if (!accept(","))
			break;
	}
	if (!accept(")")) {
		report(0, tok(), "expected ')' before '%s'", tok()->text);
		return 0;
	}
	return 1;
}

/* Reads a declarator: pointers, a name (optional when abstract), array and function suffixes.
   The caller adds the type from the specifiers. */
static int declarator(Dcl *d, int abstract)
{
	int nested = 0;
	Dcl inner;
	memset(d, 0, sizeof *d);
	d->at = tok();
	for (;;) {
		skipDecorations();
		if (accept("*"))
			d->d.ptrs++;
		else if (tok()->kind == T_ID && ignoredKeyword(tok()->text))
			next();
		else
			break;
	}
	if (is("(") && (isAt(1, "*") || isAt(1, "^")
		|| (peek(1)->kind == T_ID && !abstract && !typeKeyword(peek(1)->text)
			&& findNamed(typedefs, peek(1)->text) == NULL))) {
		/* (declarator): a pointer to a function or to an array */
		next();
		if (!declarator(&inner, abstract))
			return 0;
		if (!accept(")")) {
			report(0, tok(), "expected ')' before '%s'", tok()->text);
			return 0;
		}
		nested = 1;
		d->d.name = inner.d.name;
		d->d.uptrs = inner.d.ptrs;
		memcpy(d->d.dims, inner.d.dims, sizeof d->d.dims);
		d->d.ndims = inner.d.ndims;
		d->isFunc = inner.isFunc;
		d->parms = inner.parms;
		d->nparms = inner.nparms;
		d->variadic = inner.variadic;
	} else if (tok()->kind == T_ID && !typeKeyword(tok()->text)) {
		d->d.name = tok()->text;
		d->at = tok();
		next();
	} else if (!abstract) {
		if (tok()->kind == T_ID)
			report(0, tok(), "unknown type name '%s'", tok()->text);
		else
			report(0, tok(), "name expected before '%s'", tok()->text);
		return 0;
	}
	for (;;) {
		skipDecorations();
		if (accept("[")) {
			long v = 0;
			if (!is("]") && !constant(&v)) {
				report(1, tok(), "the size of array %s is not a constant; taken as 0",
					d->d.name != NULL ? d->d.name : "");
				v = 0;
			}
			if (!accept("]")) {
				report(0, tok(), "expected ']' before '%s'", tok()->text);
				return 0;
			}
			if (d->d.ndims < MAXDIMS)
				d->d.dims[d->d.ndims++] = (int) v;
		} else if (is("(")) {
			if (nested || d->isFunc) {
				/* the parameters of a function pointer are not kept */
				skipBalanced();
			} else {
				next();
				d->isFunc = 1;
				if (!parameters(d))
					return 0;
			}
		} else
			return 1;
	}
}

static void addTypedef(const Spec *s, Dcl *d)
{
	Named *td = alloc(sizeof(Named)), *old;
	int i;
	td->name = d->d.name;
	td->d = d->d;
	td->d.type = s->type;
	td->d.ptrs += s->base.ptrs;
	td->d.uptrs += s->base.uptrs + (d->isFunc ? 1 : 0);
	for (i = 0; i < s->base.ndims && td->d.ndims < MAXDIMS; i++)
		td->d.dims[td->d.ndims++] = s->base.dims[i];
	old = findNamed(typedefs, td->name);
	if (s->type->kind != K_PRIM && s->type->name == NULL) {
		/* typedef struct { ... } Name: the type takes the typedef's name */
		s->type->name = td->name;
		td->user = 0;
	} else
		td->user = d->at->file >= 0 && !sysfile[d->at->file]
			&& !(s->type->kind != K_PRIM && td->d.ptrs == 0 && td->d.ndims == 0
				&& strcmp(s->type->name, td->name) == 0);
	td->next = typedefs;
	typedefs = td;
	if (td->user && old == NULL)
		addItem(NULL, td, NULL);
}

static void addFunction(const Spec *s, Dcl *d)
{
	Func *f;
	int i;
	for (f = funcs; f != NULL; f = f->next)
		if (strcmp(f->name, d->d.name) == 0)
			return;
	f = alloc(sizeof(Func));
	f->name = d->d.name;
	f->ret.name = "return";
	f->ret.type = s->type;
	f->ret.ptrs = d->d.ptrs + s->base.ptrs;
	f->ret.uptrs = d->d.uptrs + s->base.uptrs;
	for (i = 0; i < s->base.ndims && f->ret.ndims < MAXDIMS; i++)
		f->ret.dims[f->ret.ndims++] = s->base.dims[i];
	f->parms = d->parms;
	f->nparms = d->nparms;
	for (i = 0; i < f->nparms; i++)
		if (f->parms[i].name == NULL) {
			char n[32];
			snprintf(n, sizeof n, "parm%d", i + 1);
			f->parms[i].name = dup(n, strlen(n));
		}
	f->next = funcs;
	funcs = f;
	if (d->at->file >= 0 && !sysfile[d->at->file]) {
		addItem(NULL, NULL, f);
		if (d->variadic)
			report(1, d->at, "function %s takes a variable argument list; only its named parameters are kept",
				f->name);
	}
}

/* Skips to the end of a declaration that could not be read. */
static void recover(void)
{
	while (tok()->kind != T_EOF) {
		if (accept(";"))
			return;
		if (is("{")) {
			skipBalanced();
			accept(";");
			return;
		}
		if (is("(") || is("["))
			skipBalanced();
		else
			next();
	}
}

static void external(void)
{
	Spec s;
	int start = pos, r;
	if (accept(";"))
		return;
	if (is("_Static_assert")) {
		recover();
		return;
	}
	r = specifiers(&s);
	if (r < 0) {
		recover();
		return;
	}
	if (r == 0) {
		pos = start;
		skipDecorations();
		if (tok()->kind == T_ID && (isAt(1, "*") || peek(1)->kind == T_ID))
			report(0, tok(), "unknown type name '%s'", tok()->text);
		else
			report(0, tok(), "declaration expected before '%s'", tok()->text);
		recover();
		return;
	}
	if (accept(";"))
		return;
	for (;;) {
		Dcl d;
		if (!declarator(&d, 0)) {
			recover();
			return;
		}
		skipDecorations();
		if (s.isTypedef)
			addTypedef(&s, &d);
		else if (d.isFunc)
			addFunction(&s, &d);
		if (d.isFunc && !s.isTypedef && (is("{") || (tok()->kind == T_ID && startsDeclaration()))) {
			/* a function definition (parameter declarations of old style skipped); the body is skipped */
			while (!is("{") && tok()->kind != T_EOF)
				next();
			skipBalanced();
			return;
		}
		if (accept("=")) {
			while (!is(",") && !is(";") && tok()->kind != T_EOF)
				if (is("(") || is("[") || is("{"))
					skipBalanced();
				else
					next();
		}
		if (accept(","))
			continue;
		if (accept(";"))
			return;
		report(0, tok(), "expected ';' before '%s'", tok()->text);
		recover();
		return;
	}
}

/* ---------------------------------------------------------------- building the metamodel */

static jobject javaType(Type *t);

/* Gives a usage its type, pointers and dimensions. */
static void fillUsage(jobject usage, const Decl *d)
{
	int i;
	jobject type = javaType(d->type->kind == K_ENUM ? prim("int") : d->type);
	callVoid(usage, PKG "CUsage", "setOprandType", "(L" PKG "AbstractType;)V", type);
	callVoid(usage, PKG "CUsage", "setNumOfTypePointers", "(I)V", d->ptrs);
	callVoid(usage, PKG "CUsage", "setNumOfUsagePointers", "(I)V", d->uptrs);
	for (i = 0; i < d->ndims; i++)
		callVoid(usage, PKG "CUsage", "addArrayDimension", "(I)V", d->dims[i]);
}

static jobject createCUsage(jobject of, const char *name, const char *description)
{
	jstring n = jstr(name), s = jstr(description);
	jobject u = callObject(parser, PKG "JParser", "createCUsage",
		"(L" PKG "CiimplexBase;Ljava/lang/String;Ljava/lang/String;)L" PKG "CUsage;", of, n, s);
	drop(n);
	drop(s);
	return u;
}

/* The Java object of a type, made once per scan; structs, unions and enums are added to app. */
static jobject javaType(Type *t)
{
	static const char *descriptions[] = { "", "structure type", "union type", "enumerate type" };
	jobject o;
	jstring n, s;
	int i;

	if (failed)
		return NULL;
	if (t->obj != NULL)
		return t->obj;
	if (t->kind != K_PRIM && t->name == NULL) {
		char buf[32];
		snprintf(buf, sizeof buf, "anonymous%d", ++anonCount);
		t->name = dup(buf, strlen(buf));
	}
	for (i = 0; i < t->nmem; i++) {
		Type *mt = t->mem[i].type;
		if (mt->kind != K_PRIM && mt->name == NULL) {
			/* an unnamed struct, union or enum of a member is named after both */
			mt->name = alloc(strlen(t->name) + strlen(t->mem[i].name) + 2);
			sprintf(mt->name, "%s_%s", t->name, t->mem[i].name);
		}
	}
	n = jstr(t->name);
	s = jstr(t->kind == K_PRIM ? "built-in type" : descriptions[t->kind]);
	o = callObject(parser, PKG "JParser", "createType",
		"(L" PKG "CiimplexBase;Ljava/lang/String;Ljava/lang/String;)L" PKG "AbstractType;",
		owner, n, s);
	drop(n);
	drop(s);
	if (o == NULL) {
		failed = 1;
		return NULL;
	}
	t->obj = (*env)->NewGlobalRef(env, o);
	drop(o);
	if (t->kind == K_PRIM)
		return t->obj;

	callVoid(app, PKG "CApplication", "addType", "(L" PKG "AbstractType;)V", t->obj);
	for (i = 0; i < t->nmem && !failed; i++) {
		const Decl *m = &t->mem[i];
		jobject u;
		(*env)->PushLocalFrame(env, 16);
		if (t->kind == K_STRUCT) {
			u = createCUsage(t->obj, m->name, "member");
			fillUsage(u, m);
			callVoid(t->obj, PKG "StructType", "addMember", "(L" PKG "Usage;)V", u);
		} else {
			jobject uc;
			n = jstr(m->name);
			s = jstr("member");
			uc = callObject(parser, PKG "JParser", "createUnionCase",
				"(L" PKG "CiimplexBase;Ljava/lang/String;Ljava/lang/String;)L" PKG "UnionCase;",
				t->obj, n, s);
			u = createCUsage(uc, m->name, "member");
			fillUsage(u, m);
			callVoid(uc, PKG "UnionCase", "setUsage", "(L" PKG "CUsage;)V", u);
			callVoid(t->obj, PKG "UnionType", "addMember", "(L" PKG "UnionCase;)V", uc);
		}
		(*env)->PopLocalFrame(env, NULL);
	}
	for (i = 0; i < t->nenum && !failed; i++) {
		jstring e = jstr(t->enums[i]);
		callVoid(t->obj, PKG "EnumType", "addEnumerator", "(Ljava/lang/String;)V", e);
		drop(e);
	}
	return t->obj;
}

static void javaTypedef(Named *td)
{
	jclass c;
	jmethodID m;
	jobject alias, u;
	jstring n, s;

	(*env)->PushLocalFrame(env, 16);
	c = (*env)->FindClass(env, PKG "Alias");
	m = c != NULL ? (*env)->GetMethodID(env, c, "<init>",
		"(L" PKG "CiimplexBase;Ljava/lang/String;Ljava/lang/String;)V") : NULL;
	n = jstr(td->name);
	s = jstr("typedef");
	alias = m != NULL ? (*env)->NewObject(env, c, m, owner, n, s) : NULL;
	if (alias == NULL || (*env)->ExceptionCheck(env))
		failed = 1;
	u = createCUsage(alias, td->name, "typedef");
	fillUsage(u, &td->d);
	callVoid(alias, PKG "Alias", "setUsage", "(L" PKG "Usage;)V", u);
	callVoid(app, PKG "CApplication", "addType", "(L" PKG "AbstractType;)V", alias);
	(*env)->PopLocalFrame(env, NULL);
}

static void javaFunction(Func *f)
{
	jobject op, u, rule;
	jstring n, s;
	int i;

	(*env)->PushLocalFrame(env, 16);
	n = jstr(f->name);
	s = jstr("function");
	op = callObject(parser, PKG "JParser", "addCOperation",
		"(L" PKG "CiimplexBase;Ljava/lang/String;Ljava/lang/String;)L" PKG "COperation;",
		owner, n, s);
	u = createCUsage(op, "return", "return value");
	fillUsage(u, &f->ret);
	callVoid(op, PKG "COperation", "setReturn", "(L" PKG "Usage;)V", u);
	for (i = 0; i < f->nparms && !failed; i++) {
		(*env)->PushLocalFrame(env, 16);
		u = createCUsage(op, f->parms[i].name, "parameter");
		fillUsage(u, &f->parms[i]);
		callVoid(op, PKG "COperation", "addParameter", "(L" PKG "Usage;)V", u);
		n = jstr(f->parms[i].name);
		s = jstr("parameter");
		rule = callObject(parser, PKG "JParser", "createRule",
			"(L" PKG "CiimplexBase;Ljava/lang/String;Ljava/lang/String;)L" PKG "OperationRule;",
			op, n, s);
		callVoid(rule, PKG "OperationRule", "setUsage", "(L" PKG "Usage;)V", u);
		callVoid(op, PKG "COperation", "addRule", "(L" PKG "OperationRule;)V", rule);
		(*env)->PopLocalFrame(env, NULL);
	}
	callVoid(op, PKG "COperation", "importToCApplication", "(L" PKG "CApplication;)V", app);
	(*env)->PopLocalFrame(env, NULL);
}

JNIEXPORT jobject JNICALL Java_com_ibm_mqao_mqab_importers_c_metamodel_JParser_CScan(
	JNIEnv *e, jobject self, jstring jfile, jobject theOwner, jobject theApp)
{
	const char *name;
	char *text;
	FILE *f;
	long size;
	Item *it;
	Type *t;
	int i;

	env = e;
	parser = self;
	owner = theOwner;
	app = theApp;
	if (jfile == NULL || app == NULL)
		return theApp;
	name = (*env)->GetStringUTFChars(env, jfile, NULL);
	f = fopen(name, "rb");
	if (f == NULL) {
		Tok at = { T_EOF, (char *) "", 0, 0 };
		files = malloc(sizeof(char *));
		sysfile = calloc(1, sizeof(int));
		files[0] = (char *) name;
		nfiles = 1;
		report(0, &at, "cannot open the file %s", name);
		(*env)->ReleaseStringUTFChars(env, jfile, name);
		freeAll();
		return theApp;
	}
	fseek(f, 0, SEEK_END);
	size = ftell(f);
	fseek(f, 0, SEEK_SET);
	text = malloc(size + 1);
	size = (long) fread(text, 1, size, f);
	text[size] = '\0';
	fclose(f);
	lex(text, fileIndex(name, 0));
	free(text);
	(*env)->ReleaseStringUTFChars(env, jfile, name);

	while (tok()->kind != T_EOF && !failed)
		external();

	for (it = items; it != NULL && !failed; it = it->next) {
		if (it->type != NULL)
			javaType(it->type);
		else if (it->tdef != NULL)
			javaTypedef(it->tdef);
		else
			javaFunction(it->func);
	}

	for (t = types; t != NULL; t = t->next)
		if (t->obj != NULL)
			(*env)->DeleteGlobalRef(env, t->obj);
	for (i = 0; i < NPRIMS; i++)
		if (prims[i].obj != NULL) {
			(*env)->DeleteGlobalRef(env, prims[i].obj);
			prims[i].obj = NULL;
		}
	freeAll();
	return failed ? NULL : theApp;
}
