/*
 * Extracts plain text from an uploaded file, picking the parser by the lowercase suffix of its
 * original name: PDFBox for pdf, POI for docx, and UTF-8 decoding of the raw bytes for every other
 * suffix. The upload stream is opened once and closed by try-with-resources whichever branch
 * returns.
 */
package pptk.ai.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件内容读取
 */
public class FileUtils {

    /**
     * The text of a PDF or a Word .docx file; any other file is read as UTF-8 text.
     */
    public static String extractFileContent(MultipartFile file) throws IOException {
        // A null original name yields an empty suffix and so the UTF-8 path.
        String suffix = FileStorageUtils.getSuffix(file.getOriginalFilename()).toLowerCase();
        try (InputStream in = file.getInputStream()) {
            if ("pdf".equals(suffix)) {
                try (PDDocument document = PDDocument.load(in)) {
                    return new PDFTextStripper().getText(document);
                }
            }
            if ("docx".equals(suffix)) {
                try (XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(in))) {
                    return extractor.getText();
                }
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
