/*
 * Stand-in for the company's REST API, which can't be had here. It serves, under /api/ on
 * 127.0.0.1, exactly the endpoints that the app's RetrofitServices declares, with the JSON field
 * names of the app's LibClass classes. Settings, companies, products, stock and lots come from a
 * JSON data file (stubs/server/data.json unless another is given); collection headers and items
 * and quick-sale records are kept in memory only, and each one stored is printed to standard
 * output. Unknown ids and codes answer 404.
 *
 * Run: mvn -B -q test-compile exec:java -Dexec.arguments=PORT,DATA_FILE
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final String BASE = "/api/";

    private final Gson gson = new Gson();
    private final JsonObject dados;
    private final List<JsonObject> coletagens = new ArrayList<>();
    private final List<JsonObject> itensColetagem = new ArrayList<>();
    private final Map<Integer, JsonObject> vendasRapidas = new LinkedHashMap<>();
    private HttpServer http;

    public ApiServer(Path arquivoDados) throws IOException {
        try (Reader reader = Files.newBufferedReader(arquivoDados, StandardCharsets.UTF_8)) {
            this.dados = gson.fromJson(reader, JsonObject.class);
        }
    }

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path arquivo = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        ApiServer server = new ApiServer(arquivo);
        server.start(porta);
        System.out.println("API em http://127.0.0.1:" + server.getPort() + BASE + " (dados: " + arquivo + ")");
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free one, see getPort. */
    public void start(int porta) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        http.createContext(BASE, this::atender);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The collection items stored so far, in the order they arrived. */
    public synchronized List<JsonObject> getItensColetagem() {
        return new ArrayList<>(itensColetagem);
    }

    private synchronized void atender(HttpExchange troca) throws IOException {
        try {
            String recurso = troca.getRequestURI().getPath().substring(BASE.length());
            if (recurso.endsWith("/")) {
                recurso = recurso.substring(0, recurso.length() - 1);
            }
            Map<String, String> query = lerQuery(troca.getRequestURI().getRawQuery());
            Resposta resposta = responder(troca.getRequestMethod() + " " + recurso, query, troca);
            enviar(troca, resposta.status, resposta.corpo);
        } catch (RuntimeException e) {
            enviar(troca, 400, new JsonPrimitive(String.valueOf(e.getMessage())));
        }
    }

    private Resposta responder(String rota, Map<String, String> query, HttpExchange troca) throws IOException {
        switch (rota) {
            case "GET Gerais":
                return ok(dados.get("geral"));
            case "GET Start":
                return ok(new JsonPrimitive(true));
            case "GET Empresas":
                if (query.containsKey("id")) {
                    return encontrado(buscar("empresas", "EmpKey", query.get("id")));
                }
                return ok(dados.getAsJsonArray("empresas"));
            case "GET Produtos":
                return encontrado(buscar("produtos", "ProCodigo", query.get("codigo")));
            case "GET ProdutoLotes":
                return ok(filtrar("lotes", "ProLotProCodigo", query.get("proCodigo")));
            case "GET ViewProdutos":
                return encontrado(viewProduto(query.get("idEmpresa"), query.get("codigo"), true));
            case "GET ViewProdutosColetagem":
                return encontrado(viewProduto(query.get("idEmpresa"), query.get("codigo"), false));
            case "GET Coletagens":
                return encontrado(coletagens.isEmpty() ? null : coletagens.get(coletagens.size() - 1));
            case "POST Coletagens":
                return ok(salvarColetagem(lerCorpo(troca).getAsJsonObject()));
            case "POST ColetagemItens":
                return salvarItens(lerCorpo(troca).getAsJsonArray());
            case "POST ProdutosVendaRapida":
                return ok(salvarVendaRapida(vendasRapidas.size() + 1, lerCorpo(troca).getAsJsonObject()));
            case "PUT ProdutosVendaRapida":
                int id = Integer.parseInt(query.get("id"));
                if (!vendasRapidas.containsKey(id)) {
                    return new Resposta(404, null);
                }
                salvarVendaRapida(id, lerCorpo(troca).getAsJsonObject());
                return new Resposta(204, null);
            default:
                return new Resposta(404, null);
        }
    }

    private JsonObject salvarColetagem(JsonObject coletagem) {
        coletagem.addProperty("ColKey", coletagens.size() + 1);
        coletagens.add(coletagem);
        System.out.println("Coletagem gravada: " + coletagem);
        return coletagem;
    }

    /** Refuses the whole batch when an item names a header that this server never gave. */
    private Resposta salvarItens(JsonArray itens) {
        for (JsonElement item : itens) {
            int colKey = item.getAsJsonObject().get("ColIteColKey").getAsInt();
            if (colKey < 1 || colKey > coletagens.size()) {
                return new Resposta(400, new JsonPrimitive("Coletagem " + colKey + " inexistente"));
            }
        }
        for (JsonElement item : itens) {
            item.getAsJsonObject().addProperty("ColIteKey", itensColetagem.size() + 1);
            itensColetagem.add(item.getAsJsonObject());
            System.out.println("Item de coletagem gravado: " + item);
        }
        return new Resposta(204, null);
    }

    private JsonObject salvarVendaRapida(int id, JsonObject vendaRapida) {
        vendaRapida.addProperty("ProVenRapKey", id);
        vendasRapidas.put(id, vendaRapida);
        System.out.println("Produto venda rapida gravado: " + vendaRapida);
        return vendaRapida;
    }

    /**
     * The product as seen in one company: its stock there (0 without a row) and, for the full
     * view, its quick-sale key, name and picture when it has them.
     */
    private JsonObject viewProduto(String idEmpresa, String codigo, boolean completo) {
        JsonObject produto = buscar("produtos", "ProCodigo", codigo);
        if (produto == null || buscar("empresas", "EmpKey", idEmpresa) == null) {
            return null;
        }
        int empresa = Integer.parseInt(idEmpresa);
        JsonObject view = new JsonObject();
        view.addProperty("ProdutoId", produto.get("ProKey").getAsInt());
        view.addProperty("EmpId", empresa);
        view.addProperty("ProCodigo", codigo);
        view.add("ProdutoNome", produto.get("ProReduzido"));
        view.add("ProdutoNomeEcf", produto.get("ProNomeEcf"));
        view.add("Unidade", produto.get("Unidade"));
        view.add("ProdutoValor", produto.get("ProdutoValor"));
        view.addProperty("ProdutoQtdade", 0);
        for (JsonElement estoque : filtrar("estoques", "ProCodigo", codigo)) {
            if (estoque.getAsJsonObject().get("EmpId").getAsInt() == empresa) {
                view.add("ProdutoQtdade", estoque.getAsJsonObject().get("ProdutoQtdade"));
            }
        }
        if (completo) {
            view.add("CodGrupo", produto.get("ProGruCodigo"));
            for (JsonObject vendaRapida : vendasRapidas.values()) {
                if (vendaRapida.get("ProVenRapProKey").getAsInt() == produto.get("ProKey").getAsInt()
                        && vendaRapida.get("ProVenRapEmpKey").getAsInt() == empresa) {
                    view.add("ProVenRapId", vendaRapida.get("ProVenRapKey"));
                    view.add("ProVenRapNome", vendaRapida.get("ProVenRapNome"));
                    view.add("ProdutoImagem", vendaRapida.get("ProVenRapImagem"));
                }
            }
        }
        return view;
    }

    private JsonObject buscar(String lista, String campo, String valor) {
        JsonArray encontrados = filtrar(lista, campo, valor);
        return encontrados.size() == 0 ? null : encontrados.get(0).getAsJsonObject();
    }

    private JsonArray filtrar(String lista, String campo, String valor) {
        JsonArray resultado = new JsonArray();
        for (JsonElement elemento : dados.getAsJsonArray(lista)) {
            JsonElement campoValor = elemento.getAsJsonObject().get(campo);
            if (campoValor != null && campoValor.getAsString().equals(valor)) {
                resultado.add(elemento);
            }
        }
        return resultado;
    }

    private JsonElement lerCorpo(HttpExchange troca) throws IOException {
        try (Reader reader = new InputStreamReader(troca.getRequestBody(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonElement.class);
        }
    }

    private static Map<String, String> lerQuery(String query) throws IOException {
        Map<String, String> parametros = new HashMap<>();
        if (query != null) {
            for (String par : query.split("&")) {
                int igual = par.indexOf('=');
                if (igual > 0) {
                    parametros.put(URLDecoder.decode(par.substring(0, igual), "UTF-8"),
                            URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
                }
            }
        }
        return parametros;
    }

    private void enviar(HttpExchange troca, int status, JsonElement corpo) throws IOException {
        if (corpo == null) {
            troca.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = gson.toJson(corpo).getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            troca.sendResponseHeaders(status, bytes.length);
            try (OutputStream saida = troca.getResponseBody()) {
                saida.write(bytes);
            }
        }
        troca.close();
    }

    private static Resposta ok(JsonElement corpo) {
        return new Resposta(200, corpo);
    }

    private static Resposta encontrado(JsonElement corpo) {
        return corpo == null ? new Resposta(404, null) : ok(corpo);
    }

    private static final class Resposta {
        final int status;
        final JsonElement corpo;

        Resposta(int status, JsonElement corpo) {
            this.status = status;
            this.corpo = corpo;
        }
    }
}
